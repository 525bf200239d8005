package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer to closing a dialog.
 */
public class DialogCloseError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public DialogCloseError() {
        super(0);
    }

    public DialogCloseError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "DialogCloseError [" + super.toString() + "]";
    }
}
