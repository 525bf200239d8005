/*
 * Bundles the betting limits for a game: minimum and maximum bets, minimum and maximum position
 * bets, a list of coin sizes, an override coin, roulette and side-bet limits, and two maps from
 * limit-type enums to LimitsData. altLimits holds further GameLimitsInfo objects, so one instance
 * can form a tree of alternative limit sets. The class only stores and returns what it is given.
 * Nothing checks that minBet stays at or below maxBet, or that overrideCoin is one of coinSizes.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;
import java.util.Map;

public class GameLimitsInfo implements IInfo {
	public Integer funNoticeGames;
	public Integer funNoticePayouts;
	public String gameGroup;
	public Long minBet;
	public Long maxBet;
	public Long minPosBet;
	public Long maxPosBet;
	/**
	 * Stored by reference, and the getter returns the same list, so callers share one mutable
	 * list.
	 */
	public List<Long> coinSizes;
	public Long overrideCoin;
	public List<RouletteLimits> rouletteLimits;
	public SidebetLimits sidebetLimits;
	/**
	 * Each entry is itself a GameLimitsInfo that may carry its own altLimits. Keep this structure
	 * acyclic: toString descends into every entry, so an instance reachable from its own altLimits
	 * would recurse until StackOverflowError.
	 */
	public List<GameLimitsInfo> altLimits;
	/**
	 * Keyed by SpinAWinLimitTypesEnum. Under the Map contract, get returns null for a type with no
	 * entry, so callers must handle a missing limit.
	 */
	public Map<SpinAWinLimitTypesEnum, LimitsData> spinAWinLimits;
	/**
	 * Same shape as spinAWinLimits but keyed by TableLimitTypesEnum; a type that has no entry
	 * yields null from get.
	 */
	public Map<TableLimitTypesEnum, LimitsData> tableLimits;

	public List<GameLimitsInfo> getAltLimits() {
		return altLimits;
	}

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

	public List<RouletteLimits> getRouletteLimits() {
		return rouletteLimits;
	}

	public SidebetLimits getSidebetLimits() {
		return sidebetLimits;
	}

	public Map<SpinAWinLimitTypesEnum, LimitsData> getSpinAWinLimits() {
		return spinAWinLimits;
	}

	public Map<TableLimitTypesEnum, LimitsData> getTableLimits() {
		return tableLimits;
	}

	public void setAltLimits(List<GameLimitsInfo> altLimits) {
		this.altLimits = altLimits;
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

	public void setRouletteLimits(List<RouletteLimits> rouletteLimits) {
		this.rouletteLimits = rouletteLimits;
	}

	public void setSidebetLimits(SidebetLimits sidebetLimits) {
		this.sidebetLimits = sidebetLimits;
	}

	public void setSpinAWinLimits(Map<SpinAWinLimitTypesEnum, LimitsData> spinAWinLimits) {
		this.spinAWinLimits = spinAWinLimits;
	}

	public void setTableLimits(Map<TableLimitTypesEnum, LimitsData> tableLimits) {
		this.tableLimits = tableLimits;
	}

	/**
	 * Prints every field in declaration order, recursing into the nested altLimits, the list
	 * elements and the map entries through their own toString.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GameLimitsInfo [funNoticeGames=" + funNoticeGames + ", funNoticePayouts=" + funNoticePayouts + ", gameGroup=" + gameGroup + ", minBet=" + minBet + ", maxBet=" + maxBet + ", minPosBet=" + minPosBet + ", maxPosBet=" + maxPosBet + ", coinSizes=" + coinSizes + ", overrideCoin=" + overrideCoin + ", rouletteLimits=" + rouletteLimits + ", sidebetLimits=" + sidebetLimits + ", altLimits=" + altLimits + ", spinAWinLimits=" + spinAWinLimits + ", tableLimits=" + tableLimits + "]";
	}

}
