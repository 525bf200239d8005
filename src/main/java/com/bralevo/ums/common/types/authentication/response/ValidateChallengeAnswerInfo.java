/*
 * Result of a validated challenge answer: a token and its expiration time. Both are plain strings
 * set through setters with no checks. toString prints both, then the AbstractGalaxyInfo string in
 * brackets.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ValidateChallengeAnswerInfo extends AbstractGalaxyInfo implements IInfo {

    public String token;
    public String expirationTime;

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getToken() {
        return token;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "ValidateChallengeAnswerInfo [token=" + token + ", expirationTime=" + expirationTime + ", ["
                + super.toString() + "]]";
    }

}
