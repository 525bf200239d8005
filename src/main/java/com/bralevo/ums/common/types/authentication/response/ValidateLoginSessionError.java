/*
 * Error result of validating a login session that can carry data for further checks: geolocation,
 * birthdate and two-factor, each as its own info object. Any of the three may be null, so a caller
 * has to test each one. toString prints all three through their own toString, then the
 * OGPBaseUmsgwError string. An instance is built empty, or with an error code and its string key,
 * both passed straight to the superclass.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ValidateLoginSessionError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 8008028443050955277L;

    public SessionValidationByGeolocationInfo sessionValidationByGeolocation;
    public SessionValidationByBirthdateInfo sessionValidationByBirthdate;
    /**
     * Mirrors the three fields of ValidateLoginSessionInfo, using the same types.
     */
    public SessionValidationBy2faInfo sessionValidationBy2fa;

    public ValidateLoginSessionError() {
        super();
    }

    public SessionValidationBy2faInfo getSessionValidationBy2fa() {
        return sessionValidationBy2fa;
    }

    public SessionValidationByBirthdateInfo getSessionValidationByBirthdate() {
        return sessionValidationByBirthdate;
    }

    public SessionValidationByGeolocationInfo getSessionValidationByGeolocation() {
        return sessionValidationByGeolocation;
    }

    public void setSessionValidationBy2fa(SessionValidationBy2faInfo sessionValidationBy2fa) {
        this.sessionValidationBy2fa = sessionValidationBy2fa;
    }

    public void setSessionValidationByBirthdate(SessionValidationByBirthdateInfo sessionValidationByBirthdate) {
        this.sessionValidationByBirthdate = sessionValidationByBirthdate;
    }

    public void setSessionValidationByGeolocation(SessionValidationByGeolocationInfo sessionValidationByGeolocation) {
        this.sessionValidationByGeolocation = sessionValidationByGeolocation;
    }

    @Override
    public String toString() {
        return "ValidateLoginSessionError [sessionValidationByGeolocation=" + sessionValidationByGeolocation
                + ", sessionValidationByBirthdate=" + sessionValidationByBirthdate + ", sessionValidationBy2fa="
                + sessionValidationBy2fa + ", " + super.toString() + "]";
    }

    public ValidateLoginSessionError(int errorCode, String errorCodeStringKey) {
        super(errorCode, errorCodeStringKey);
    }

}
