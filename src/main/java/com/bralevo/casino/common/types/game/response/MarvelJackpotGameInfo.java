/*
 * Game-info response describing a jackpot result: a winning level, a total win, a start time, and
 * two integer lists for reel info and spin symbols, all added to the fields of its casino game
 * info base. Every field starts null and is filled through the setters.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class MarvelJackpotGameInfo extends AbstractCasinoGameInfo {
    public Integer winningLevel;
    public Long totalWin;
    public Long startTime;
    /**
     * Both lists are kept by reference as handed to their setters and printed with the List's own
     * toString, so an unset list shows as null.
     */
    public List<Integer> reelInfo;
    public List<Integer> spinSymbols;

    public MarvelJackpotGameInfo() {
        super(0);
    }

    public List<Integer> getReelInfo() {
        return reelInfo;
    }

    public List<Integer> getSpinSymbols() {
        return spinSymbols;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getTotalWin() {
        return totalWin;
    }

    public Integer getWinningLevel() {
        return winningLevel;
    }

    public void setReelInfo(List<Integer> reelInfo) {
        this.reelInfo = reelInfo;
    }

    public void setSpinSymbols(List<Integer> spinSymbols) {
        this.spinSymbols = spinSymbols;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTotalWin(Long totalWin) {
        this.totalWin = totalWin;
    }

    public void setWinningLevel(Integer winningLevel) {
        this.winningLevel = winningLevel;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "MarvelJackpotGameInfo [winningLevel=" + winningLevel + ", totalWin=" + totalWin + ", startTime=" + startTime + ", reelInfo=" + reelInfo + ", spinSymbols=" + spinSymbols + ", " + super.toString()
            + "]";
    }
}
