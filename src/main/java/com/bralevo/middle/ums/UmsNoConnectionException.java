/*
 * UMS failure for a missing server connection, with an optional int code that stays 0 under the
 * no-argument constructor.
 */
package com.bralevo.middle.ums;

import org.jetbrains.annotations.NotNull;

public final class UmsNoConnectionException extends UmsException {

    private int code;

    public UmsNoConnectionException() {}

    public UmsNoConnectionException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Ignores the code, so every instance reports this same text.
     */
    @NotNull
    @Override
    public String getMessage() {
        return "There is no connection with server";
    }
}
