/*
 * Carries side-bet table limits as a plain mutable bean: a map of LimitsData by string key, a min
 * and max pair of Long values per named bet, and a list of progressive coin sizes. Each field is
 * public and also reachable through a getter and setter that read or write it directly, so callers
 * may use either route and both see the same state. Nothing enforces min ≤ max or non-null values,
 * and any field stays null until set. toString lists the Long bounds and the coin-size list for
 * logging.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;
import java.util.Map;

/**
 * Implements IData and computes nothing: apart from accessors and toString it only holds values.
 */
public class SidebetLimits implements IData {
    /**
     * Keyed by string. setLimits stores the caller's map by reference, so later changes to that
     * map show through here.
     */
    public Map<String, LimitsData> limits;
    /**
     * Bounds are boxed Long so that an unset bound stays null rather than 0. Code that reads them
     * must check for null before unboxing.
     */
    public Long playerMinBet; 
    public Long playerMaxBet;
    public Long dealerMinBet;
    public Long dealerMaxBet;
    public Long twentyOnePlusThreeMinBet;
    public Long twentyOnePlusThreeMaxBet;
    public Long busterMinBet;
    public Long busterMaxBet;
    public Long luckyLuckyMinBet;
    public Long luckyLuckyMaxBet;
    public Long top3MinBet;
    public Long top3MaxBet;
    public Long pocketBonusMinBet;
    public Long pocketBonusMaxBet;
    public Long tripsPlusMinBet;
    public Long tripsPlusMaxBet;
    public Long bustBonanzaMinBet;
    public Long bustBonanzaMaxBet;
    public Long freeFortuneMinBet;
    public Long freeFortuneMaxBet;
    public Long perfectPairMinBet;
    public Long perfectPairMaxBet;
    /**
     * Stored and returned as the same list object; no copy is made on the way in or out.
     */
    public List<Long> progressiveCoinSizes;

    /**
     * Leaves every field null. Values arrive later through the setters or by direct assignment to
     * the public fields.
     */
    public SidebetLimits() {
        super();
    }

    /**
     * GWT's compiler skips members carrying an annotation with this simple name, so client-side
     * GWT builds drop this method and fall back to the inherited toString.
     */
    @GwtIncompatible
    @Override
    public String toString() {
        // Uses StringBuilder.append(Object), which writes a null field as the text null. This lets
        // a freshly constructed bean print without throwing.
        return new StringBuilder("SidebetLimits [")
                .append("playerMinBet=").append(playerMinBet).append(", ")
                .append("playerMaxBet=").append(playerMaxBet).append(", ")
                .append("dealerMinBet=").append(dealerMinBet).append(", ")
                .append("dealerMaxBet=").append(dealerMaxBet).append(", ")
                .append("twentyOnePlusThreeMinBet=").append(twentyOnePlusThreeMinBet).append(", ")
                .append("twentyOnePlusThreeMaxBet=").append(twentyOnePlusThreeMaxBet).append(", ")
                .append("busterMinBet=").append(busterMinBet).append(", ")
                .append("busterMaxBet=").append(busterMaxBet).append(", ")
                .append("luckyLuckyMinBet=").append(luckyLuckyMinBet).append(", ")
                .append("luckyLuckyMaxBet=").append(luckyLuckyMaxBet).append(", ")
                .append("top3MinBet").append(top3MinBet).append(", ")
                .append("top3MaxBet=").append(top3MaxBet).append(", ")
                .append("progressiveCoinSizes").append(progressiveCoinSizes).append(", ")
                .append("pocketBonusMinBet").append(pocketBonusMinBet).append(", ")
                .append("pocketBonusMaxBet").append(pocketBonusMaxBet).append(", ")
                .append("tripsPlusMinBet").append(tripsPlusMinBet).append(", ")
                .append("tripsPlusMaxBet").append(tripsPlusMaxBet).append(", ")
                .append("bustBonanzaMinBet").append(bustBonanzaMinBet).append(", ")
                .append("bustBonanzaMaxBet").append(bustBonanzaMaxBet).append(", ")
                .append("freeFortuneMinBet").append(freeFortuneMinBet).append(", ")
                .append("freeFortuneMaxBet").append(freeFortuneMaxBet).append(", ")
                .append("perfectPairMinBet").append(perfectPairMinBet).append(", ")
                .append("perfectPairMaxBet").append(perfectPairMaxBet)
                .append("]").toString();
    }

    /**
     * The getters and setters below are plain pass-throughs with no validation. For example,
     * setBusterMinBet(500L) followed by getBusterMinBet() returns 500, and the busterMinBet field
     * reads 500 as well.
     */
    public Long getBustBonanzaMaxBet() {
        return bustBonanzaMaxBet;
    }

    public Long getBustBonanzaMinBet() {
        return bustBonanzaMinBet;
    }

    public Long getBusterMaxBet() {
        return busterMaxBet;
    }

    public Long getBusterMinBet() {
        return busterMinBet;
    }

    public Long getDealerMaxBet() {
        return dealerMaxBet;
    }

    public Long getDealerMinBet() {
        return dealerMinBet;
    }

    public Long getFreeFortuneMaxBet() {
        return freeFortuneMaxBet;
    }

    public Long getFreeFortuneMinBet() {
        return freeFortuneMinBet;
    }

    /**
     * Returns the live map, so edits made by the caller change this object's state.
     */
    public Map<String, LimitsData> getLimits() {
        return limits;
    }

    public Long getLuckyLuckyMaxBet() {
        return luckyLuckyMaxBet;
    }

    public Long getLuckyLuckyMinBet() {
        return luckyLuckyMinBet;
    }

    public Long getPerfectPairMaxBet() {
        return perfectPairMaxBet;
    }

    public Long getPerfectPairMinBet() {
        return perfectPairMinBet;
    }

    public Long getPlayerMaxBet() {
        return playerMaxBet;
    }

    public Long getPlayerMinBet() {
        return playerMinBet;
    }

    public Long getPocketBonusMaxBet() {
        return pocketBonusMaxBet;
    }

    public Long getPocketBonusMinBet() {
        return pocketBonusMinBet;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Long> getProgressiveCoinSizes() {
        return progressiveCoinSizes;
    }

    public Long getTop3MaxBet() {
        return top3MaxBet;
    }

    public Long getTop3MinBet() {
        return top3MinBet;
    }

    public Long getTripsPlusMaxBet() {
        return tripsPlusMaxBet;
    }

    public Long getTripsPlusMinBet() {
        return tripsPlusMinBet;
    }

    public Long getTwentyOnePlusThreeMaxBet() {
        return twentyOnePlusThreeMaxBet;
    }

    public Long getTwentyOnePlusThreeMinBet() {
        return twentyOnePlusThreeMinBet;
    }

    /**
     * Setters accept null, which clears a bound. Nothing ties a min to its max, so
     * setBustBonanzaMinBet(100L) is stored as is even when bustBonanzaMaxBet holds 50L.
     */
    public void setBustBonanzaMaxBet(Long bustBonanzaMaxBet) {
        this.bustBonanzaMaxBet = bustBonanzaMaxBet;
    }

    public void setBustBonanzaMinBet(Long bustBonanzaMinBet) {
        this.bustBonanzaMinBet = bustBonanzaMinBet;
    }

    public void setBusterMaxBet(Long busterMaxBet) {
        this.busterMaxBet = busterMaxBet;
    }

    public void setBusterMinBet(Long busterMinBet) {
        this.busterMinBet = busterMinBet;
    }

    public void setDealerMaxBet(Long dealerMaxBet) {
        this.dealerMaxBet = dealerMaxBet;
    }

    public void setDealerMinBet(Long dealerMinBet) {
        this.dealerMinBet = dealerMinBet;
    }

    public void setFreeFortuneMaxBet(Long freeFortuneMaxBet) {
        this.freeFortuneMaxBet = freeFortuneMaxBet;
    }

    public void setFreeFortuneMinBet(Long freeFortuneMinBet) {
        this.freeFortuneMinBet = freeFortuneMinBet;
    }

    public void setLimits(Map<String, LimitsData> limits) {
        this.limits = limits;
    }

    public void setLuckyLuckyMaxBet(Long luckyLuckyMaxBet) {
        this.luckyLuckyMaxBet = luckyLuckyMaxBet;
    }

    public void setLuckyLuckyMinBet(Long luckyLuckyMinBet) {
        this.luckyLuckyMinBet = luckyLuckyMinBet;
    }

    /**
     * The parameter name differs from the field, but the value lands in perfectPairMaxBet just as
     * in the other setters.
     */
    public void setPerfectPairMaxBet(Long tFCPerfectPairMaxBet) {
        this.perfectPairMaxBet = tFCPerfectPairMaxBet;
    }

    public void setPerfectPairMinBet(Long tFCPerfectPairMinBet) {
        this.perfectPairMinBet = tFCPerfectPairMinBet;
    }

    public void setPlayerMaxBet(Long playerMaxBet) {
        this.playerMaxBet = playerMaxBet;
    }

    public void setPlayerMinBet(Long playerMinBet) {
        this.playerMinBet = playerMinBet;
    }

    public void setPocketBonusMaxBet(Long pocketBonusMaxBet) {
        this.pocketBonusMaxBet = pocketBonusMaxBet;
    }

    public void setPocketBonusMinBet(Long pocketBonusMinBet) {
        this.pocketBonusMinBet = pocketBonusMinBet;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are visible through
     * getProgressiveCoinSizes.
     */
    public void setProgressiveCoinSizes(List<Long> progressiveCoinSizes) {
        this.progressiveCoinSizes = progressiveCoinSizes;
    }

    public void setTop3MaxBet(Long top3MaxBet) {
        this.top3MaxBet = top3MaxBet;
    }

    public void setTop3MinBet(Long top3MinBet) {
        this.top3MinBet = top3MinBet;
    }

    public void setTripsPlusMaxBet(Long tripsPlusMaxBet) {
        this.tripsPlusMaxBet = tripsPlusMaxBet;
    }

    public void setTripsPlusMinBet(Long tripsPlusMinBet) {
        this.tripsPlusMinBet = tripsPlusMinBet;
    }

    public void setTwentyOnePlusThreeMaxBet(Long twentyOnePlusThreeMaxBet) {
        this.twentyOnePlusThreeMaxBet = twentyOnePlusThreeMaxBet;
    }

    public void setTwentyOnePlusThreeMinBet(Long twentyOnePlusThreeMinBet) {
        this.twentyOnePlusThreeMinBet = twentyOnePlusThreeMinBet;
    }
}
