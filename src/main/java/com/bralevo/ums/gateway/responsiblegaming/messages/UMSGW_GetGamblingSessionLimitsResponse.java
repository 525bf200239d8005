/*
 * Wraps a GetGamblingSessionLimitsInfo payload in a DataResponseMessage stamped with this class's
 * MessagesEnum ID; both constructors pass that same ID upward.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetGamblingSessionLimitsInfo;

public class UMSGW_GetGamblingSessionLimitsResponse extends DataResponseMessage<GetGamblingSessionLimitsInfo>  {
	
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetGamblingSessionLimitsResponse.getId();

	/**
	 * The payload is left null; use the other constructor to supply the limits info.
	 */
	public UMSGW_GetGamblingSessionLimitsResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetGamblingSessionLimitsResponse(GetGamblingSessionLimitsInfo data){
		super(ID, data);
	}

}
