/*
 * ValidationDataInfo subtype, typed as ISessionValidationDataInfo, with no fields of its own. Its
 * constructor passes 0 to the base, and toString wraps the base text in the class name.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationBy2faInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    private static final long serialVersionUID = 1952627419670163736L;

    public SessionValidationBy2faInfo() {
        super(0);
    }

    @Override
    public String toString() {
        return "SessionValidationBy2faInfo [" + super.toString() + "]";
    }
}
