package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer for the Italian fun bonus game list.
 */
public class ItalyFunBonusError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public ItalyFunBonusError() {
        super(0);
    }

    public ItalyFunBonusError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "ItalyFunBonusError [" + super.toString() + "]";
    }
}
