/*
 * Requests a player's game-type self-exclusion state and has no fields of its own. It carries only
 * the ID from MessagesEnum and the parent's correlation fields.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;
import com.bralevo.ums.common.types.responsiblegaming.request.IGetPlayerGameTypeSelfExclusionRequest;

public class UMSGW_GetPlayerGameTypeSelfExclusionRequest
        extends AbstractCorrelationIdGalaxyRequest
        implements IGetPlayerGameTypeSelfExclusionRequest {
    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerGameTypeSelfExclusionRequest.getId();

    public UMSGW_GetPlayerGameTypeSelfExclusionRequest() {
        super(ID, 0);
    }

    @Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("[").append(super.toString()).append("]");
		// Builds the bracketed parent text first, then puts the class name in front with no space,
		// so the output reads UMSGW_GetPlayerGameTypeSelfExclusionRequest[...].
		return "UMSGW_GetPlayerGameTypeSelfExclusionRequest" + str;
	}
}
