package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

/**
 * UMS login with a temporary authentication token.
 */
public class UMSGW_LoginWithTokenRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_LoginWithTokenRequest.getId();

    public String userName;
    public String token;

    public UMSGW_LoginWithTokenRequest() {
        super(ID, 0);
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UMSGW_LoginWithTokenRequest [userName=" + userName + ", token=" + token + ", [" + super.toString() + "]]";
    }
}
