/*
 * Holds a bank amount, a bet rate and a rate as Doubles, a Card, a coin size, a game id and name,
 * and a win count. It is a plain IData holder: all access is direct field reads and writes with no
 * validation or derived values.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class GambleHighCardData implements IData {
	public Long bank;
	public Double betRate;
	/**
	 * The Card is kept by reference, so changes to that object after setCard are visible through
	 * getCard.
	 */
	public Card card;
	public Long coinsize;
	public Integer gameId;
	public String gameName;
	/**
	 * rate and betRate are floating-point Doubles, while the bank and coinsize amounts are whole
	 * Longs.
	 */
	public Double rate;
	public Integer winCount;
	public Long getBank() {
		return bank;
	}
	public Double getBetRate() {
		return betRate;
	}
	public Card getCard() {
		return card;
	}
	public Long getCoinsize() {
		return coinsize;
	}
	public Integer getGameId() {
		return gameId;
	}
	public String getGameName() {
		return gameName;
	}
	public Double getRate() {
		return rate;
	}
	public Integer getWinCount() {
		return winCount;
	}
	public void setBank(Long bank) {
		this.bank = bank;
	}
	public void setBetRate(Double betRate) {
		this.betRate = betRate;
	}
	public void setCard(Card card) {
		this.card = card;
	}
	public void setCoinsize(Long coinsize) {
		this.coinsize = coinsize;
	}
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public void setRate(Double rate) {
		this.rate = rate;
	}
	public void setWinCount(Integer winCount) {
		this.winCount = winCount;
	}
	/**
	 * The card is rendered through Card's own toString, and null fields print as the text null.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GambleHighCardData [coinsize=" + coinsize + ", betRate=" + betRate + ", rate=" + rate + ", bank="
				+ bank + ", winCount=" + winCount + ", card=" + card + ", gameId=" + gameId + ", gameName=" + gameName
				+ "]";
	}
	
	
	
}
