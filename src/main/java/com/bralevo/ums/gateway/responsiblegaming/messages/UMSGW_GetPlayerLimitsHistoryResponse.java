/*
 * Carries a GetPlayerLimitsHistoryInfo payload under the limits-history success ID from
 * MessagesEnum. Its serialVersionUID is a fixed value other than 1L and must stay unchanged for
 * serialized forms to match.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerLimitsHistoryInfo;

public class UMSGW_GetPlayerLimitsHistoryResponse extends DataResponseMessage<GetPlayerLimitsHistoryInfo> {
	private static final long serialVersionUID = 7827786649972365519L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLimitsHistoryResponse.getId();

	public UMSGW_GetPlayerLimitsHistoryResponse() {
		// Null payload here.
		super(ID, null);
	}

	public UMSGW_GetPlayerLimitsHistoryResponse(GetPlayerLimitsHistoryInfo data) {
		super(ID, data);
	}

}
