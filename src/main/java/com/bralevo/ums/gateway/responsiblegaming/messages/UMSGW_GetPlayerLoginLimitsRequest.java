/*
 * Requests a player's login limits and holds no fields of its own. Its message ID comes from
 * MessagesEnum and its correlation data from the parent class.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerLoginLimitsRequest;

public class UMSGW_GetPlayerLoginLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements
		IGetPlayerLoginLimitsRequest {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLoginLimitsRequest.getId();

	public UMSGW_GetPlayerLoginLimitsRequest() {
		super(ID, 0);
	}

	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		// Output is the class name, a space and "[", then the parent's text, then the closing
		// brackets appended after it.
		return new StringBuilder("UMSGW_GetPlayerLoginLimitsRequest [").append(super.toString()).append("]").append("]").toString();
	}
}
