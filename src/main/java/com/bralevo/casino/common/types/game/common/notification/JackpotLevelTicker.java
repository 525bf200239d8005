/*
 * Jackpot ticker that carries a list of per-level JackpotLevelTickerData entries with the
 * inherited jackpot code. It mirrors JackpotCoinTicker, but its entries hold an Integer level
 * instead of a coin size.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class JackpotLevelTicker extends JackpotTicker {
    public List<JackpotLevelTickerData> tickerData;

    public JackpotLevelTicker() {
        super(0);
    }

    public List<JackpotLevelTickerData> getTickerData() {
        return this.tickerData;
    }

    /**
     * The list is stored by reference and may be null.
     */
    public void setTickerData(List<JackpotLevelTickerData> tickerData) {
        this.tickerData = tickerData;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("JackpotLevelTicker{tickerData=");
        sb.append(this.tickerData);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
