/*
 * Jackpot ticker that carries a list of per-coin JackpotCoinTickerData entries alongside the
 * inherited jackpot code. Its toString nests each entry's own toString through the list.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class JackpotCoinTicker extends JackpotTicker {
    public List<JackpotCoinTickerData> tickerData;

    public JackpotCoinTicker() {
        super(0);
    }

    public List<JackpotCoinTickerData> getTickerData() {
        return this.tickerData;
    }

    /**
     * The list is stored as passed, without a copy, and may be null.
     */
    public void setTickerData(List<JackpotCoinTickerData> tickerData) {
        this.tickerData = tickerData;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("JackpotCoinTicker{tickerData=");
        sb.append(this.tickerData);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
