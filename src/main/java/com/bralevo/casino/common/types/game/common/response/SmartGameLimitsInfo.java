/*
 * Holds bet limits, coin sizes, an override coin, a game group and two fun notice counters as
 * public fields with getters, setters and a text form.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class SmartGameLimitsInfo implements IInfo {

    /**
     * The two fun notice counters are Integers that may be null, and nothing here gives them a
     * range.
     */
    public Integer funNoticeGames;
    public Integer funNoticePayouts;
    public String gameGroup;
    /**
     * The bet bounds are Long values with no check that minBet is at most maxBet or that minPosBet
     * is at most maxPosBet, and any of them may be null.
     */
    public Long minBet;
    public Long maxBet;
    public Long minPosBet;
    public Long maxPosBet;
    /**
     * setCoinSizes stores the caller's list itself and getCoinSizes returns that same list, so
     * changes made through either reference are seen by both.
     */
    public List<Long> coinSizes;
    /**
     * overrideCoin is a separate Long and is not checked against the entries in coinSizes.
     */
    public Long overrideCoin;

    public List<Long> getCoinSizes() {
        return coinSizes;
    }

    public Integer getFunNoticeGames() {
        return funNoticeGames;
    }

    public Integer getFunNoticePayouts() {
        return funNoticePayouts;
    }

    public String getGameGroup() {
        return gameGroup;
    }

    public Long getMaxBet() {
        return maxBet;
    }

    public Long getMaxPosBet() {
        return maxPosBet;
    }

    public Long getMinBet() {
        return minBet;
    }

    public Long getMinPosBet() {
        return minPosBet;
    }

    public Long getOverrideCoin() {
        return overrideCoin;
    }

    public void setCoinSizes(List<Long> coinSizes) {
        this.coinSizes = coinSizes;
    }

    public void setFunNoticeGames(Integer funNoticeGames) {
        this.funNoticeGames = funNoticeGames;
    }

    public void setFunNoticePayouts(Integer funNoticePayouts) {
        this.funNoticePayouts = funNoticePayouts;
    }

    public void setGameGroup(String gameGroup) {
        this.gameGroup = gameGroup;
    }

    public void setMaxBet(Long maxBet) {
        this.maxBet = maxBet;
    }

    public void setMaxPosBet(Long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }

    public void setMinBet(Long minBet) {
        this.minBet = minBet;
    }

    public void setMinPosBet(Long minPosBet) {
        this.minPosBet = minPosBet;
    }

    public void setOverrideCoin(Long overrideCoin) {
        this.overrideCoin = overrideCoin;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The text begins with the label GameLimitsInfo and lists all nine fields in declaration
        // order; a null list prints as null.
        builder.append("GameLimitsInfo [funNoticeGames=").append(funNoticeGames);
        builder.append(", funNoticePayouts=").append(funNoticePayouts);
        builder.append(", gameGroup=").append(gameGroup);
        builder.append(", minBet=").append(minBet);
        builder.append(", maxBet=").append(maxBet);
        builder.append(", minPosBet=").append(minPosBet);
        builder.append(", maxPosBet=").append(maxPosBet);
        builder.append(", coinSizes=").append(coinSizes);
        builder.append(", overrideCoin=").append(overrideCoin);
        builder.append("]");
        return builder.toString();
    }
}
