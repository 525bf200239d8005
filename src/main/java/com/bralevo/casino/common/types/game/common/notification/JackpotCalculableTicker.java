/*
 * Jackpot ticker variant that adds a list of CalculableBalance entries and a BigDecimal minimum
 * bet to the jackpot code inherited from JackpotTicker.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.math.BigDecimal;
import java.util.List;

public class JackpotCalculableTicker extends JackpotTicker {
    public List<CalculableBalance> balances;
    public BigDecimal minBet;

    public JackpotCalculableTicker() {
        // Goes through JackpotTicker's int constructor, so jackpotCode starts null until
        // setJackpotCode is called.
        super(0);
    }

    public List<CalculableBalance> getBalances() {
        return this.balances;
    }

    public BigDecimal getMinBet() {
        return this.minBet;
    }

    public void setBalances(List<CalculableBalance> balances) {
        this.balances = balances;
    }

    public void setMinBet(BigDecimal minBet) {
        this.minBet = minBet;
    }

    /**
     * minBet prints through BigDecimal's own toString, so a value of 0.50 keeps its scale.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("JackpotCalculableTicker{balances=");
        sb.append(this.balances);
        sb.append(", minBet=");
        sb.append(this.minBet);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
