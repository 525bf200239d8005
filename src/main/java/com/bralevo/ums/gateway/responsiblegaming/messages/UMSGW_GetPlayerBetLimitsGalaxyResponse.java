/*
 * Wraps a GetPlayerBetLimitsGalaxyInfo payload in a DataResponseMessage under this class's
 * MessagesEnum ID; both constructors pass the same ID upward.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerBetLimitsGalaxyInfo;

public class UMSGW_GetPlayerBetLimitsGalaxyResponse extends DataResponseMessage<GetPlayerBetLimitsGalaxyInfo> {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerBetLimitsGalaxyResponse.getId();

	/**
	 * The payload starts null; supply it through the other constructor.
	 */
	public UMSGW_GetPlayerBetLimitsGalaxyResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPlayerBetLimitsGalaxyResponse(GetPlayerBetLimitsGalaxyInfo data){
		super(ID, data);
	}

}
