/*
 * Requests a player's loss limits and implements the Galaxy loss-limits interface, though the
 * class name has no "Galaxy" in it. It has no fields, and the ID comes from MessagesEnum.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerLossLimitsGalaxyRequest;

public class UMSGW_GetPlayerLossLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements
		IGetPlayerLossLimitsGalaxyRequest {

	/**
	 * Fixed generated serialVersionUID; changing it stops older serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 4568762088207478505L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLossLimitsRequest.getId();

	public UMSGW_GetPlayerLossLimitsRequest() {
		super(ID, 0);
	}

	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		return new StringBuilder("UMSGW_GetPlayerLossLimitsRequest [").append(super.toString()).append("]").append("]").toString();
	}
}
