package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

/**
 * Error answer to a balance history request.
 */
public class GetBalanceHistoryError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public GetBalanceHistoryError() {
        super(0);
    }

    public GetBalanceHistoryError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GetBalanceHistoryError [" + super.toString() + "]";
    }
}
