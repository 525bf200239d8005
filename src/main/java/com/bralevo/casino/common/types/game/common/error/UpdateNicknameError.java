package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

/**
 * Error answer to a nickname update.
 */
public class UpdateNicknameError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public UpdateNicknameError() {
        super(0);
    }

    public UpdateNicknameError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "UpdateNicknameError [" + super.toString() + "]";
    }
}
