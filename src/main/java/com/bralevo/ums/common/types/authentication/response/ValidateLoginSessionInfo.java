/*
 * Success result of validating a login session, holding up to three check-specific results:
 * geolocation, birthdate and two-factor data. It extends ValidationDataInfo and implements
 * ISessionValidationDataInfo, so it fits wherever either type is expected. Each field is public,
 * null until set, and has a plain getter and setter. toString prints each field through its own
 * toString, so a geolocation entry expands to its provider, check-in, license and transaction id.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class ValidateLoginSessionInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    /**
     * Explicit serialization id; changing it stops forms serialized under the old value from
     * loading.
     */
    private static final long serialVersionUID = 3335423698089642143L;

    public SessionValidationByGeolocationInfo sessionValidationByGeolocation;
    public SessionValidationByBirthdateInfo sessionValidationByBirthdate;
    public SessionValidationBy2faInfo sessionValidationBy2fa;

    public ValidateLoginSessionInfo() {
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
        return "ValidateLoginSessionInfo [sessionValidationByGeolocation=" + sessionValidationByGeolocation
                + ", sessionValidationByBirthdate=" + sessionValidationByBirthdate + ", sessionValidationBy2fa="
                + sessionValidationBy2fa + ", " + super.toString() + "]";
    }

}
