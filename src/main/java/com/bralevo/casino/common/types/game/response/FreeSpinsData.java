/*
 * Holds the values of one free-spins result as boxed numbers and integer lists. Its public fields
 * are read and written directly by the getters and setters, and nothing is checked or derived.
 * Every field stays null until it is set, so a caller that unboxes one that was never filled in,
 * for example into an int, gets a NullPointerException. toString gives a one-line text form for
 * JVM-side logging.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class FreeSpinsData implements IData {
	public Integer coins;
	public Long coinsize;
	/**
	 * setFreespinTriggerReels stores the caller's list itself, not a copy, and
	 * getFreespinTriggerReels hands back that same list, so later edits to it show through both.
	 * The same holds for rows.
	 */
	public List<Integer> freespinTriggerReels;
	public Long freespinwin;
	public Long gamewin;
	public Integer mode;
	public Integer multiplier;
	public Integer numFreeSpins;
	public List<Integer> rows;
	public Integer startBonus;
	public Long totalBet;
	public Integer getCoins() {
		return coins;
	}
	public Long getCoinsize() {
		return coinsize;
	}
	public List<Integer> getFreespinTriggerReels() {
		return freespinTriggerReels;
	}
	public Long getFreespinwin() {
		return freespinwin;
	}
	public Long getGamewin() {
		return gamewin;
	}
	public Integer getMode() {
		return mode;
	}
	public Integer getMultiplier() {
		return multiplier;
	}
	public Integer getNumFreeSpins() {
		return numFreeSpins;
	}
	public List<Integer> getRows() {
		return rows;
	}
	public Integer getStartBonus() {
		return startBonus;
	}
	public Long getTotalBet() {
		return totalBet;
	}
	public void setCoins(Integer coins) {
		this.coins = coins;
	}
	public void setCoinsize(Long coinsize) {
		this.coinsize = coinsize;
	}
	public void setFreespinTriggerReels(List<Integer> freespinTriggerReels) {
		this.freespinTriggerReels = freespinTriggerReels;
	}
	public void setFreespinwin(Long freespinwin) {
		this.freespinwin = freespinwin;
	}
	public void setGamewin(Long gamewin) {
		this.gamewin = gamewin;
	}
	public void setMode(Integer mode) {
		this.mode = mode;
	}
	public void setMultiplier(Integer multiplier) {
		this.multiplier = multiplier;
	}
	public void setNumFreeSpins(Integer numFreeSpins) {
		this.numFreeSpins = numFreeSpins;
	}
	public void setRows(List<Integer> rows) {
		this.rows = rows;
	}
	public void setStartBonus(Integer startBonus) {
		this.startBonus = startBonus;
	}
	public void setTotalBet(Long totalBet) {
		this.totalBet = totalBet;
	}
	/**
	 * Fields are printed in a different order from their declaration, starting with numFreeSpins,
	 * and any unset field prints as the text null.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "FreeSpinsData [numFreeSpins=" + numFreeSpins + ", coinsize=" + coinsize + ", totalBet=" + totalBet
				+ ", rows=" + rows + ", gamewin=" + gamewin + ", freespinwin=" + freespinwin
				+ ", freespinTriggerReels=" + freespinTriggerReels + ", coins=" + coins + ", multiplier=" + multiplier
				+ ", mode=" + mode + ", startBonus=" + startBonus + "]";
	}
	
	
	
}
