/*
 * Requests a player's Galaxy new deposit limit and has no fields. Its ID comes from the
 * MessagesEnum constant UMSGW_UMSGetPlayerDepositLimitGalaxyNewRequest, whose name differs from
 * the class name, so search for that constant when tracing the ID.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerDepositLimitGalaxyNewRequest;

public class UMSGW_GetPlayerDepositLimitGalaxyNewRequest extends AbstractCorrelationIdGalaxyRequest
		implements IGetPlayerDepositLimitGalaxyNewRequest {
	private static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnum.UMSGW_UMSGetPlayerDepositLimitGalaxyNewRequest.getId();

	public UMSGW_GetPlayerDepositLimitGalaxyNewRequest() {
		super(ID, 0);
	}

	@Override
	@SuppressWarnings("StringBufferReplaceableByString")
	public String toString() {
		// The logged label leaves out the UMSGW_ prefix of the class name, so log searches should
		// use "GetPlayerDepositLimitGalaxyNewRequest".
		return new StringBuilder("GetPlayerDepositLimitGalaxyNewRequest [").append(super.toString()).append("]").toString();
	}

}
