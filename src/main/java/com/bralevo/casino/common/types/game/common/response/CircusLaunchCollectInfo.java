/*
 * Carries the last multiplier and the win amount that the client updates on collect. Both stay
 * null until set.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CircusLaunchCollectInfo extends AbstractCasinoGameInfo {
    /** Enables the client to update the last multiplier*/
    public Double lastMultiplier;
    /** Enables the client to update the win amount*/
    public Long win;

    public CircusLaunchCollectInfo() {
        super(0);
    }

    /**
     * Wraps each value in single quotes even though both are numbers, then appends the parent's
     * text. lastMultiplier=2.5 and win=250 give "CircusLaunchCollectInfo{lastMultiplier='2.5',
     * win='250', " followed by the parent's text and "}".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("CircusLaunchCollectInfo{");
        sb.append("lastMultiplier='").append(lastMultiplier).append('\'');
        sb.append(", win='").append(win).append('\'');
        sb.append(", ").append(super.toString());
        sb.append('}');
        return sb.toString();
    }

    public Double getLastMultiplier() {
        return lastMultiplier;
    }

    public void setLastMultiplier(Double lastMultiplier) {
        this.lastMultiplier = lastMultiplier;
    }

    public Long getWin() {
        return win;
    }

    public void setWin(Long win) {
        this.win = win;
    }
}
