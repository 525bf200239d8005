package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;
import java.math.BigDecimal;

/**
 * One balance of a calculable jackpot ticker, in its currency.
 */
public class CalculableBalance implements IData {

    private static final long serialVersionUID = 1L;

    public BigDecimal amount;
    public String currency;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "CalculableBalance [amount=" + amount + ", currency=" + currency + "]";
    }
}
