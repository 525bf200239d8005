/*
 * Error response carrying a GetPlayerAutomaticWithdrawLimitsError payload under a MessagesEnum
 * type ID, which is passed with the payload to DataResponseMessage.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerAutomaticWithdrawLimitsError;

public class UMSGW_GetPlayerAutomaticWithdrawLimitsErrorResponse extends DataResponseMessage<GetPlayerAutomaticWithdrawLimitsError> {

	/**
	 * Explicit serialization version; serialized forms written under a different value will not
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = -3909875287813791957L;
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerAutomaticWithdrawLimitsErrorResponse.getId();

	public UMSGW_GetPlayerAutomaticWithdrawLimitsErrorResponse(){
		super(ID, null); 
	}

	public UMSGW_GetPlayerAutomaticWithdrawLimitsErrorResponse(GetPlayerAutomaticWithdrawLimitsError data){
		super(ID,data);
	}

}
