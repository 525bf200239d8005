/*
 * ValidationDataInfo subtype, typed as ISessionValidationDataInfo, that adds no fields. Its
 * constructor passes 0 to the base, and toString wraps the base text in the class name.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByBirthdateInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    private static final long serialVersionUID = -8613144983329746207L;

    public SessionValidationByBirthdateInfo() {
        super(0);
    }

    @Override
    public String toString() {
        return "SessionValidationByBirthdateInfo [" + super.toString() + "]";
    }
}
