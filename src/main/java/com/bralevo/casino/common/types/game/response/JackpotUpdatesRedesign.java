package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;
import java.math.BigDecimal;

/**
 * Jackpot values of one jackpot in the redesigned update: its current amount and currency.
 */
public class JackpotUpdatesRedesign implements IData {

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
        return "JackpotUpdatesRedesign [amount=" + amount + ", currency=" + currency + "]";
    }
}
