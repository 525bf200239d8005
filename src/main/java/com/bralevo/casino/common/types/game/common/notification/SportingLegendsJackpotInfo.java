/*
 * Carries a jackpot result from the game engine: whether a special jackpot token was awarded, the
 * amount won and the jackpot level. The public fields and the get/set pairs share the same
 * storage, so callers can use either. Nothing here checks the values.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class SportingLegendsJackpotInfo extends AbstractCasinoGameInfo {
    /** Sporting Legends jackpot info
     * Player has awarded special jackpot token from game engine*/
    public Boolean available;
    /** Sporting Legends jackpot info
     * Won jackpot value*/
    public Double jpWin;
    /** Sporting Legends jackpot info
     * 1-4 Sporting Legends jackpot levelId*/
    public Integer jpLevel;

    public SportingLegendsJackpotInfo() {
        // Passes a fixed 0 to the parent constructor.
        super(0);
    }

    /**
     * Fields left unset print as null. With available=true, jpWin=12.5 and jpLevel=2, the text
     * reads "SportingLegendsJackpotInfo[available=true, jpWin=12.5, jpLevel=2, " followed by the
     * parent's text and "] ", ending in a trailing space.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("SportingLegendsJackpotInfo[");
        sb.append("available=").append(available).append(", ");
        sb.append("jpWin=").append(jpWin).append(", ");
        sb.append("jpLevel=").append(jpLevel).append(", ");
        sb.append(super.toString());
        sb.append("] ");
        return sb.toString();
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Double getJpWin() {
        return jpWin;
    }

    public void setJpWin(Double jpWin) {
        this.jpWin = jpWin;
    }

    public Integer getJpLevel() {
        return jpLevel;
    }

    public void setJpLevel(Integer jpLevel) {
        this.jpLevel = jpLevel;
    }
}
