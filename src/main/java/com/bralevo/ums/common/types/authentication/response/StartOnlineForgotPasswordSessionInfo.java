/*
 * Result of starting an online forgot-password session: a session token with its expiration time
 * and maximum idle period, the verification question to show, and a list of user errors. The
 * fields are public and mirrored by plain getters and setters with no checks, so any of them may
 * be null. toString prints every field in declaration order, then the AbstractGalaxyInfo string in
 * brackets.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.UserErrorData;

import java.util.List;

public class StartOnlineForgotPasswordSessionInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String sessionToken;
    /**
     * Kept as a string; no parsing or format check happens in this class.
     */
    public String sessionTokenExpirationTime;
    /**
     * Boxed, so null means no idle period was supplied.
     */
    public Integer sessionTokenMaxIdlePeriod;
    public String verificationQuestion;
    // list of UserErrorData
    public List<UserErrorData> userErrors;

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionTokenExpirationTime() {
        return sessionTokenExpirationTime;
    }

    public Integer getSessionTokenMaxIdlePeriod() {
        return sessionTokenMaxIdlePeriod;
    }

    public List<UserErrorData> getUserErrors() {
        return userErrors;
    }

    public String getVerificationQuestion() {
        return verificationQuestion;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSessionTokenExpirationTime(String sessionTokenExpirationTime) {
        this.sessionTokenExpirationTime = sessionTokenExpirationTime;
    }

    public void setSessionTokenMaxIdlePeriod(Integer sessionTokenMaxIdlePeriod) {
        this.sessionTokenMaxIdlePeriod = sessionTokenMaxIdlePeriod;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * object.
     */
    public void setUserErrors(List<UserErrorData> userErrors) {
        this.userErrors = userErrors;
    }

    public void setVerificationQuestion(String verificationQuestion) {
        this.verificationQuestion = verificationQuestion;
    }

    @Override
    public String toString() {
        return "StartOnlineForgotPasswordSessionInfo [sessionToken=" + sessionToken + ", sessionTokenExpirationTime="
                + sessionTokenExpirationTime + ", sessionTokenMaxIdlePeriod=" + sessionTokenMaxIdlePeriod
                + ", verificationQuestion=" + verificationQuestion + ", userErrors=" + userErrors + ", ["
                + super.toString() + "]]";
    }

}
