/*
 * Deprecated game-info response about a jackpot win: its level, total amount, whether it happened
 * here, a waiting time, the winner's username and a message, layered on the casino game info base.
 * Its toString uses braces and quotes both string fields.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

@Deprecated
public class MarvelOtherWinInfo extends AbstractCasinoGameInfo {
    public Integer winLevel;
    public Long totalWin;
    /**
     * A Boolean, so it can be true, false, or null when never set.
     */
    public Boolean wonHere;
    public Long waitingTime;
    public String winnerUsername;
    public String message;

    public MarvelOtherWinInfo() {
        super(0);
    }

    public String getMessage() {
        return message;
    }

    public Long getTotalWin() {
        return totalWin;
    }

    public Long getWaitingTime() {
        return waitingTime;
    }

    public Integer getWinLevel() {
        return winLevel;
    }

    public String getWinnerUsername() {
        return winnerUsername;
    }

    public Boolean getWonHere() {
        return wonHere;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotalWin(Long totalWin) {
        this.totalWin = totalWin;
    }

    public void setWaitingTime(Long waitingTime) {
        this.waitingTime = waitingTime;
    }

    public void setWinLevel(Integer winLevel) {
        this.winLevel = winLevel;
    }

    public void setWinnerUsername(String winnerUsername) {
        this.winnerUsername = winnerUsername;
    }

    public void setWonHere(Boolean wonHere) {
        this.wonHere = wonHere;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // The quotes are added even for null, so an unset username prints as 'null'. The base
        // class text comes last, inside the closing brace.
        return "MarvelOtherWinInfo{" + "winLevel=" + winLevel + ", totalWin=" + totalWin + ", wonHere=" + wonHere + ", waitingTime=" + waitingTime + ", winnerUsername='" + winnerUsername + '\'' + ", message='" + message
            + '\'' + ", " + super.toString() + '}';
    }
}
