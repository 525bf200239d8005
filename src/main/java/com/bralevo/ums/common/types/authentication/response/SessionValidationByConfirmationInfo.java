/*
 * ValidationDataInfo subtype, typed as ISessionValidationDataInfo, that adds a message string and
 * a parameter string. Both can be set through the two-argument constructor or the setters, and
 * both start null with the no-arg constructor.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByConfirmationInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    private static final long serialVersionUID = -4403141529799882616L;

    public String parameter;
    public String message;
    
    public SessionValidationByConfirmationInfo() {
        super(0);
    }

    /**
     * The arguments come message first, then parameter, the reverse of the field order. Swapping
     * them still compiles but stores each value in the other field.
     */
    public SessionValidationByConfirmationInfo(String message, String parameter) {
        super(0);
        this.message = message;
        this.parameter = parameter;
    }

    public String getMessage() {
        return message;
    }

    public String getParameter() {
        return parameter;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        // Prints message before parameter, then the base text in its own brackets.
        return "SessionValidationByConfirmationInfo [" +
                "message=" + message + 
                ", parameter=" + parameter +
                ", [" + super.toString() + "]" +
                "]";
    }
}
