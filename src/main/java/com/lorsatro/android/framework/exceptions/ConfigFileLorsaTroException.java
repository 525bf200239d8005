package com.lorsatro.android.framework.exceptions;

import com.lorsatro.android.core.exceptions.LorsaTroException;

/**
 * Every constructor passes 0 as the code argument to LorsaTroException, so all config-file errors
 * share that same code.
 */
public class ConfigFileLorsaTroException extends LorsaTroException {
    public ConfigFileLorsaTroException() {
        super(0);
    }

    public ConfigFileLorsaTroException(String message) {
        super(message, 0);
    }

    public ConfigFileLorsaTroException(String message, Throwable cause) {
        super(message, cause, 0);
    }

    public ConfigFileLorsaTroException(Throwable cause) {
        super(cause, 0);
    }
}
