/*
 * Carries a GetPlayerDepositCountLimitsInfo payload under the success ID from MessagesEnum. The
 * matching error payload has its own class, UMSGW_GetPlayerDepositCountLimitsErrorResponse.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerDepositCountLimitsInfo;

public class UMSGW_GetPlayerDepositCountLimitsResponse extends DataResponseMessage<GetPlayerDepositCountLimitsInfo> {

	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerDepositCountLimitsResponse.getId();

	public UMSGW_GetPlayerDepositCountLimitsResponse() {
		// Null payload here; the data constructor sets the result.
		super(ID, null);
	}

	public UMSGW_GetPlayerDepositCountLimitsResponse(GetPlayerDepositCountLimitsInfo data) {
		super(ID, data);
	}

}
