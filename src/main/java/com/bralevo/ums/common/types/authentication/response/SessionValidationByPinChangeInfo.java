/*
 * Carries a PIN policy value for a session validation result. The value is a boxed Integer that
 * stays null until set, and toString prints it before the superclass string.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByPinChangeInfo extends ValidationDataInfo implements ISessionValidationDataInfo {
    public Integer pinPolicy;

    public Integer getPinPolicy() {
        return pinPolicy;
    }

    public void setPinPolicy(Integer pinPolicy) {
        this.pinPolicy = pinPolicy;
    }

    @Override
    public String toString() {
        return "SessionValidationByPinChangeInfo [pinPolicy=" + pinPolicy + ", [" + super.toString() + "]]";
    }

}
