/*
 * Unchecked exception for the API whose constructors pass message and cause on to
 * RuntimeException; each variant with a trailing int behaves as its counterpart without it,
 * because the int is ignored.
 */
package com.lorsatro.android.core.exceptions;

/**
 * An exception in the API.
 */
public class LorsaTroException extends RuntimeException {
    public LorsaTroException() {
        super();
    }

    public LorsaTroException(String message) {
        super(message);
    }

    public LorsaTroException(String message, Throwable cause) {
        super(message, cause);
    }

    public LorsaTroException(Throwable cause) {
        super(cause);
    }

    public LorsaTroException(int unused) {
        super();
    }

    public LorsaTroException(String message, int unused) {
        super(message);
    }

    public LorsaTroException(String message, Throwable cause, int unused) {
        super(message, cause);
    }

    public LorsaTroException(Throwable cause, int unused) {
        super(cause);
    }
}
