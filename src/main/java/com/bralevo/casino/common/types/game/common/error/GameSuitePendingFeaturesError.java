package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

/**
 * Error answer to a game suite pending features request.
 */
public class GameSuitePendingFeaturesError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public GameSuitePendingFeaturesError() {
        super(0);
    }

    public GameSuitePendingFeaturesError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GameSuitePendingFeaturesError [" + super.toString() + "]";
    }
}
