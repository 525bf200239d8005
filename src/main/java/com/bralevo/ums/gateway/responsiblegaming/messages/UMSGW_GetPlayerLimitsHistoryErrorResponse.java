/*
 * Carries a GetPlayerLimitsHistoryError payload as the error reply to a limits-history lookup,
 * under its own MessagesEnum ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.response.GetPlayerLimitsHistoryError;

public class UMSGW_GetPlayerLimitsHistoryErrorResponse extends DataResponseMessage<GetPlayerLimitsHistoryError> {
	/**
	 * A fixed generated value rather than 1L; changing it stops older serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = -5020986398924903068L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLimitsHistoryErrorResponse.getId();

	public UMSGW_GetPlayerLimitsHistoryErrorResponse() {
		super(ID, null);
	}

	public UMSGW_GetPlayerLimitsHistoryErrorResponse(GetPlayerLimitsHistoryError data) {
		super(ID, data);
	}

}
