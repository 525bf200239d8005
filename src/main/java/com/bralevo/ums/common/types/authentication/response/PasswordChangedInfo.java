/*
 * Success response for a password change with no fields of its own. It passes 0 to
 * AbstractGalaxyInfo and wraps the base text in its toString.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class PasswordChangedInfo extends AbstractGalaxyInfo implements IInfo{

    public PasswordChangedInfo() {
        super(0);
    }

    @Override
    public String toString() {
        return "PasswordChangedInfo [" + super.toString() + "]";
    }
    
}
