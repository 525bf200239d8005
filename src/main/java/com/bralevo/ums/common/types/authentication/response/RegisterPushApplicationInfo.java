/*
 * Success response with no fields of its own. The constructor passes 0 to AbstractGalaxyInfo, and
 * toString wraps the base text in this class's name.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class RegisterPushApplicationInfo extends AbstractGalaxyInfo implements IInfo {
    private static final long serialVersionUID = 1L;

    public RegisterPushApplicationInfo() {
        super(0);
    }

    @Override
    public String toString() {
        return "RegisterPushApplicationInfo [" + super.toString() + "]";
    }
}
