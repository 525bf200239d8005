/*
 * Error type that adds user error entries and action wrappers to OGPBaseError and meets
 * IOGPBaseUmsgwError through plain getters and setters. Its constructors pass the code,
 * description and optional partial description straight to the base; the no-arg form passes 0. The
 * error subclasses shown here build on the no-arg constructor and add only a serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.GalaxyActionDataWrapper;
import com.bralevo.system.common.types.galaxy.IOGPBaseUmsgwError;
import com.bralevo.system.common.types.galaxy.OGPBaseError;
import com.bralevo.system.common.types.galaxy.UserErrorData;

import java.util.List;

public class OGPBaseUmsgwError extends OGPBaseError implements IOGPBaseUmsgwError {
    /**
     * No constructor fills this, so it is null until set, and readers must allow for that.
     */
    public List<UserErrorData> userErrors;
    public List<GalaxyActionDataWrapper> actions;
    
    public OGPBaseUmsgwError() {
        super(0);
    }
    
    public OGPBaseUmsgwError(int errorCode, String errorDescription) {
        super(errorCode, errorDescription);
    }
    
    public OGPBaseUmsgwError(int errorCode, String errorDescription, String partialErrorDescription) {
        super(errorCode, errorDescription, partialErrorDescription);
    }

    // the argument is ignored
    public OGPBaseUmsgwError(int unused) {
        super(0);
    }

    // the last argument is ignored
    public OGPBaseUmsgwError(int errorCode, String errorDescription, int unused) {
        super(errorCode, errorDescription);
    }

    @Override
    public List<GalaxyActionDataWrapper> getActions() {
        return actions;
    }

    @Override
    public List<UserErrorData> getUserErrors() {
        return userErrors;
    }

    @Override
    public void setActions(List<GalaxyActionDataWrapper> actions) {
        this.actions = actions;
    }

    @Override
    public void setUserErrors(List<UserErrorData> userErrors) {
        this.userErrors = userErrors;
    }

    @Override
    public String toString() {
        // Prints this class's two lists first, then the base class's text inside an inner bracket
        // pair.
        return "OGPBaseUmsgwError [userErrors=" + userErrors +
                ", actions=" + actions +
                ", [" + super.toString() + "]" +
                "]";
    }
    
    
}
