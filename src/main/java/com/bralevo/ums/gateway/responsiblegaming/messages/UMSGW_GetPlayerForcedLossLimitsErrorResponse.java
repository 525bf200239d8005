/*
 * Carries a GetPlayerForcedLossLimitsError payload as the error reply to a forced-loss-limits
 * lookup. It uses its own MessagesEnum ID rather than the success response's ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerForcedLossLimitsError;

public class UMSGW_GetPlayerForcedLossLimitsErrorResponse extends DataResponseMessage<GetPlayerForcedLossLimitsError> {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerForcedLossLimitsErrorResponse.getId();

	public UMSGW_GetPlayerForcedLossLimitsErrorResponse() {
		// Leaves the payload null; pass the error object through the other constructor.
		super(ID, null);
	}

	public UMSGW_GetPlayerForcedLossLimitsErrorResponse(GetPlayerForcedLossLimitsError data) {
		super(ID, data);
	}

}
