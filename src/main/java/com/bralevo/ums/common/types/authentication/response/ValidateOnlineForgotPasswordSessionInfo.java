/*
 * Result of validating an online forgot-password session. It carries the password policy as a
 * boxed Long that stays null until set, and toString prints it before the AbstractGalaxyInfo
 * string.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class ValidateOnlineForgotPasswordSessionInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public Long passwordPolicy;

    public Long getPasswordPolicy() {
        return passwordPolicy;
    }

    public void setPasswordPolicy(Long passwordPolicy) {
        this.passwordPolicy = passwordPolicy;
    }

    @Override
    public String toString() {
        return "ValidateOnlineForgotPasswordSessionInfo [passwordPolicy=" + passwordPolicy + ", [" + super.toString()
                + "]]";
    }

}
