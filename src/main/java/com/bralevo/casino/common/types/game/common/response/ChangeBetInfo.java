/*
 * Holds what a client needs after a bet change: the bet value, the walkers' positions, the reelset
 * and the reel stops. The fields are public and mirrored by get/set pairs. No value is checked or
 * derived here.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class ChangeBetInfo extends AbstractCasinoGameInfo {
    /** Current bet value*/
    public Long bet;
    /** Set of walkers' positions*/
    public List<Integer> walkersPositions;
    /** Current reelset*/
    public Integer reelset;
    /** Current reelstops*/
    public List<Integer> reelstops;

    public ChangeBetInfo() {
        // Passes a fixed 0 to the parent constructor.
        super(0);
    }

    /**
     * Lists only this class's four fields, without the parent's text. For example, bet=100,
     * walkersPositions=[1, 4], reelset=2 and reelstops=[3, 7, 0] give "ChangeBetInfo{bet=100,
     * walkersPositions=[1, 4], reelset=2, reelstops=[3, 7, 0]}".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChangeBetInfo{");
        sb.append("bet=").append(bet);
        sb.append(", walkersPositions=").append(walkersPositions);
        sb.append(", reelset=").append(reelset);
        sb.append(", reelstops=").append(reelstops);
        sb.append('}');
        return sb.toString();
    }

    public Long getBet() {
        return bet;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    public List<Integer> getWalkersPositions() {
        return walkersPositions;
    }

    /**
     * Stores the caller's list reference as is.
     */
    public void setWalkersPositions(List<Integer> walkersPositions) {
        this.walkersPositions = walkersPositions;
    }

    public Integer getReelset() {
        return reelset;
    }

    public void setReelset(Integer reelset) {
        this.reelset = reelset;
    }

    public List<Integer> getReelstops() {
        return reelstops;
    }

    public void setReelstops(List<Integer> reelstops) {
        this.reelstops = reelstops;
    }
}
