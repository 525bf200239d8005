package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;
import java.math.BigDecimal;

/**
 * One ticker entry of a jackpot: the amount and its currency. Subclasses add the coin size or the level
 * it belongs to.
 */
public class JackpotTickerData implements IData {

    private static final long serialVersionUID = 1L;

    public BigDecimal amount;
    public String currency;

    public JackpotTickerData() {
        super();
    }

    // the argument is ignored; used by subclass constructors
    public JackpotTickerData(int ignored) {
        super();
    }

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
        return "JackpotTickerData [amount=" + amount + ", currency=" + currency + "]";
    }
}
