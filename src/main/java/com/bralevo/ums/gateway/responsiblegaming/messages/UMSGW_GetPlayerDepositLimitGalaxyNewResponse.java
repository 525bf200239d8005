/*
 * Carries a GetPlayerDepositLimitGalaxyNewInfo payload. It is identified by the MessagesEnum
 * constant UMSGW_UMSGetPlayerDepositLimitGalaxyNewResponse, which pairs with the request's
 * similarly named constant.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerDepositLimitGalaxyNewInfo;

public class UMSGW_GetPlayerDepositLimitGalaxyNewResponse
		extends DataResponseMessage<GetPlayerDepositLimitGalaxyNewInfo> {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerDepositLimitGalaxyNewResponse.getId();

	public UMSGW_GetPlayerDepositLimitGalaxyNewResponse() {
		// Creates the message with no payload; the data constructor is the one that attaches a
		// result.
		super(ID, null);
	}

	public UMSGW_GetPlayerDepositLimitGalaxyNewResponse(GetPlayerDepositLimitGalaxyNewInfo data) {
		super(ID, data);
	}
}
