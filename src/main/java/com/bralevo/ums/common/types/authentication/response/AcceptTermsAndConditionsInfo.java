package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to accepting the terms and conditions: the session the player is now logged in with.
 */
public class AcceptTermsAndConditionsInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String sessionToken;
    public String username;
    public String currency;

    public AcceptTermsAndConditionsInfo() {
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
        return "AcceptTermsAndConditionsInfo [sessionToken=" + sessionToken + ", username=" + username + ", currency=" + currency + ", " + super.toString() + "]";
    }
}
