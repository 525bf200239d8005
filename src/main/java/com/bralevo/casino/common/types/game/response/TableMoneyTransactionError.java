package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer to a table money transaction.
 */
public class TableMoneyTransactionError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public TableMoneyTransactionError() {
        super(0);
    }

    public TableMoneyTransactionError(int code) {
        super(code);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "TableMoneyTransactionError [" + super.toString() + "]";
    }
}
