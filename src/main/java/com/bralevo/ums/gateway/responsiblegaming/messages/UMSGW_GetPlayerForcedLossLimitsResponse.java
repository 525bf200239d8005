/*
 * Carries a GetPlayerForcedLossLimitsInfo payload under the forced-loss-limits success ID from
 * MessagesEnum. The error case uses UMSGW_GetPlayerForcedLossLimitsErrorResponse.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerForcedLossLimitsInfo;

public class UMSGW_GetPlayerForcedLossLimitsResponse extends DataResponseMessage<GetPlayerForcedLossLimitsInfo> {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerForcedLossLimitsResponse.getId();

	public UMSGW_GetPlayerForcedLossLimitsResponse() {
		// No payload is set here; attach data with the single-argument constructor.
		super(ID, null);
	}

	public UMSGW_GetPlayerForcedLossLimitsResponse(GetPlayerForcedLossLimitsInfo data) {
		super(ID, data);
	}

}
