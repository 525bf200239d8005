/*
 * Error response holding a GetPlayerBetLimitsGalaxyError payload, tagged with a MessagesEnum type
 * ID that all instances share and that is forwarded to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerBetLimitsGalaxyError;

public class UMSGW_GetPlayerBetLimitsGalaxyErrorResponse extends DataResponseMessage<GetPlayerBetLimitsGalaxyError> {

	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerBetLimitsGalaxyErrorResponse.getId();
	
	/**
	 * Builds the message with a null payload; the ID is set regardless.
	 */
	public UMSGW_GetPlayerBetLimitsGalaxyErrorResponse(){
		super(ID, null);
	}
	
	public UMSGW_GetPlayerBetLimitsGalaxyErrorResponse(GetPlayerBetLimitsGalaxyError data){
		super(ID, data);
	}
}
