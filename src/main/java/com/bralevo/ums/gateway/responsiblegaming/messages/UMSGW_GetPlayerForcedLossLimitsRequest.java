/*
 * Requests a player's forced loss limits, with a single optional flag, returnRelatedEntries, read
 * through the interface getter. The ID comes from MessagesEnum when the class loads, and the
 * parent supplies the correlation fields.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerForcedLossLimitsRequest;

public class UMSGW_GetPlayerForcedLossLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements
		IGetPlayerForcedLossLimitsRequest {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerForcedLossLimitsRequest.getId();

	/**
	 * A boxed Boolean, so it has three states: true, false, and null when never set. Callers that
	 * unbox it must handle null or they get a NullPointerException.
	 */
	public Boolean returnRelatedEntries;

	public UMSGW_GetPlayerForcedLossLimitsRequest() {
		super(ID, 0);
	}

	@Override
	public Boolean getReturnRelatedEntries() {
		return returnRelatedEntries;
	}

	public void setReturnRelatedEntries(Boolean returnRelatedEntries) {
		this.returnRelatedEntries = returnRelatedEntries;
	}

	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		// The label printed here is this class's name, so
		// log searches by class name will find it.
		return new StringBuilder("UMSGW_GetPlayerForcedLossLimitsRequest [returnRelatedEntries=").append(returnRelatedEntries)
				.append(", [").append(super.toString()).append("]").append("]")
				.toString();
	}
}
