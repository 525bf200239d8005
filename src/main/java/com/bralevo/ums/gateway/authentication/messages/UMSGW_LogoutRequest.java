package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * Logs the player out of the UMS.
 */
public class UMSGW_LogoutRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSLogoutRequest.getId();

    public UMSGW_LogoutRequest() {
        super(ID, 0);
    }

    @Override
    public String toString() {
        return "UMSGW_LogoutRequest [[" + super.toString() + "]]";
    }
}
