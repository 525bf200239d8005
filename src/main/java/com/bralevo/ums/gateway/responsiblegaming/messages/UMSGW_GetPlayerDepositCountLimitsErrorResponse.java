/*
 * Carries a GetPlayerDepositCountLimitsError payload as the error reply to a deposit-count-limits
 * lookup. It uses its own MessagesEnum constant, which is distinct from the success response's
 * constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerDepositCountLimitsError;

public class UMSGW_GetPlayerDepositCountLimitsErrorResponse extends DataResponseMessage<GetPlayerDepositCountLimitsError> {
	private static final long serialVersionUID = 1L;
	
	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerDepositCountLimitsErrorResponse.getId();

	public UMSGW_GetPlayerDepositCountLimitsErrorResponse() {
		// Builds the message with a null payload; use the other constructor to carry an error.
		super(ID, null);
	}
	
	public UMSGW_GetPlayerDepositCountLimitsErrorResponse(GetPlayerDepositCountLimitsError data) {
		super(ID, data);
   	}

}
