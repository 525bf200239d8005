package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer to a dialog message request.
 */
public class DialogMessageError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public DialogMessageError() {
        super(0);
    }

    public DialogMessageError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "DialogMessageError [" + super.toString() + "]";
    }
}
