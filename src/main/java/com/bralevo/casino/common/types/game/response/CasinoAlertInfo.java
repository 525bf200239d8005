/*
 * Alert payload with a message, string parameters and a numeric error code. It implements IInfo
 * directly instead of extending the game info base, so it makes no superclass constructor call and
 * its text contains only its own three fields.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.ArrayList;

/**
 * Class holds information about casino alert
 */
public class CasinoAlertInfo implements IInfo {

    public String message;
    public ArrayList<String> params;
    /**
     * A Long wrapper, so the code stays null until set and toString then prints null.
     */
    public Long errorCode;

    public Long getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<String> getParams() {
        return params;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Alert message
     * @param message alert message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Alert params
     * @param params alert params
     */
    public void setParams(ArrayList<String> params) {
        this.params = params;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CasinoAlertInfo [message=" + message + ", params=" + params + ", errorCode=" + errorCode + "]";
    }

}
