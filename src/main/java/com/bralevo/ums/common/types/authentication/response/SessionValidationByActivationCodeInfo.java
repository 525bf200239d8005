/*
 * ValidationDataInfo subtype, typed as ISessionValidationDataInfo, that adds no fields. Its
 * constructor passes 0 to the base, and toString wraps the base text in the class name.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByActivationCodeInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    private static final long serialVersionUID = 5627416908749663595L;

    public SessionValidationByActivationCodeInfo() {
        super(0);
    }

    @Override
    public String toString() {
        return "SessionValidationByActivationCodeInfo [" + super.toString() + "]";
    }
}
