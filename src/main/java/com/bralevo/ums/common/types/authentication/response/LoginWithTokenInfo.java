package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to a UMS login with a temporary token: the session token, the user name and the currency.
 */
public class LoginWithTokenInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String sessionToken;
    public String username;
    public String currency;

    public LoginWithTokenInfo() {
        super();
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUsername() {
        return username;
    }

    public String getCurrency() {
        return currency;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "LoginWithTokenInfo [sessionToken=" + sessionToken + ", username=" + username + ", currency=" + currency + ", " + super.toString() + "]";
    }
}
