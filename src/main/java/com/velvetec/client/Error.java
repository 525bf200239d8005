package com.velvetec.client;

/**
 * How a client request ended; the code travels in result messages.
 */
public enum Error {
    NONE(0),
    UNEXPECTED(1),
    SERVER_COMMUNICATION(2);

    public final int code;

    Error(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
