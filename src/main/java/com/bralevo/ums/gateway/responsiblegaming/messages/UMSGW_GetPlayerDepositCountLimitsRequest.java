/*
 * Asks for a player's deposit count limits and carries no fields of its own. Everything beyond the
 * message ID comes from the correlation-id request parent.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerDepositCountLimitsRequest;

public class UMSGW_GetPlayerDepositCountLimitsRequest extends AbstractCorrelationIdGalaxyRequest implements
		IGetPlayerDepositCountLimitsRequest {
	private static final long serialVersionUID = 1L;

	public static final Integer ID = MessagesEnum.UMSGW_GetPlayerDepositCountLimitsRequest.getId();

	public UMSGW_GetPlayerDepositCountLimitsRequest() {
		// Passes the MessagesEnum ID and 0 to the parent, as every request class in this package
		// does.
		super(ID, 0);
	}

	@Override
	public String toString() {
		return new StringBuilder("UMSGW_GetPlayerDepositCountLimitsRequest [").append(super.toString()).append("]").toString();
	}

}
