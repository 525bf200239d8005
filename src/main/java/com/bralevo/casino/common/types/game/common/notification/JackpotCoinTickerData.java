/*
 * One ticker entry that adds a BigDecimal coin size to the fields of JackpotTickerData. It is
 * built through that class's int constructor with 0.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.math.BigDecimal;

public class JackpotCoinTickerData extends JackpotTickerData {
    public BigDecimal coinSize;

    public JackpotCoinTickerData() {
        super(0);
    }

    public BigDecimal getCoinSize() {
        return this.coinSize;
    }

    public void setCoinSize(BigDecimal coinSize) {
        this.coinSize = coinSize;
    }

    /**
     * Prints coinSize first, then the JackpotTickerData text inside the braces.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder sb = new StringBuilder("JackpotCoinTickerData{coinSize=");
        sb.append(this.coinSize);
        sb.append(", ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
