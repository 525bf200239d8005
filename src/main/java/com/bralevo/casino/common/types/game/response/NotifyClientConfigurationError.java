package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error notification for the client configuration.
 */
public class NotifyClientConfigurationError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public NotifyClientConfigurationError() {
        super(0);
    }

    public NotifyClientConfigurationError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "NotifyClientConfigurationError [" + super.toString() + "]";
    }
}
