/*
 * Error response carrying a GetGamblingSessionLimitsError payload. It is tagged with its own
 * MessagesEnum constant rather than the one used by UMSGW_GetGamblingSessionLimitsResponse.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetGamblingSessionLimitsError;

public class UMSGW_GetGamblingSessionLimitsErrorResponse extends DataResponseMessage<GetGamblingSessionLimitsError> {
	
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetGamblingSessionLimitsErrorResponse.getId();
	
	/**
	 * Builds the message with a null payload; the ID is set either way.
	 */
	public UMSGW_GetGamblingSessionLimitsErrorResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetGamblingSessionLimitsErrorResponse(GetGamblingSessionLimitsError data){
		super(ID, data);
	}

}
