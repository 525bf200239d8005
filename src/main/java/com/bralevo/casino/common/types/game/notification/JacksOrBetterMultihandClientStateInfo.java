/*
 * Snapshot of a multihand poker client's state sent as game info. It holds the bet, the coin
 * counts, the card list, the initial win, the doubling markers and the main game's total bet. The
 * no-argument constructor passes 0 to AbstractCasinoGameInfo. Every field is public, and apart
 * from the defaults below each one is null until it is set directly or through its setter, so
 * readers must handle null. Each getter and setter only reads or writes its own field.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.Card;

import java.util.List;

public class JacksOrBetterMultihandClientStateInfo extends AbstractCasinoGameInfo {

	public Long bet;
	public Integer numCoins;
	/**
	 * isDouble starts as false and handCount as 1, so a fresh instance reports a single hand with
	 * no doubling until a setter changes them. cards starts null, not empty.
	 */
	public Boolean isDouble = false;
	public Integer handCount = 1;
	public List<Card> cards = null;
	public Long initialWin;
	/**
	 * Typed Integer, unlike the Boolean isDouble; no range is enforced on it here.
	 */
	public Integer isDoubleFull;
	public Long mainGameTotalBet;
	public Long coinCount;

	public JacksOrBetterMultihandClientStateInfo() {
		super(0);
	}

	public Long getBet() {
		return bet;
	}

	public List<Card> getCards() {
		return cards;
	}

	public Long getCoinCount() {
		return coinCount;
	}

	public Integer getHandCount() {
		return handCount;
	}

	public Long getInitialWin() {
		return initialWin;
	}

	public Boolean getIsDouble() {
		return isDouble;
	}

	public Integer getIsDoubleFull() {
		return isDoubleFull;
	}

	public Long getMainGameTotalBet() {
		return mainGameTotalBet;
	}

	public Integer getNumCoins() {
		return numCoins;
	}

	public void setBet(Long bet) {
		this.bet = bet;
	}

	public void setCards(List<Card> cards) {
		this.cards = cards;
	}

	public void setCoinCount(Long coinCount) {
		this.coinCount = coinCount;
	}

	public void setHandCount(Integer handCount) {
		this.handCount = handCount;
	}

	public void setInitialWin(Long initialWin) {
		this.initialWin = initialWin;
	}

	public void setIsDouble(Boolean isDouble) {
		this.isDouble = isDouble;
	}

	public void setIsDoubleFull(Integer isDoubleFull) {
		this.isDoubleFull = isDoubleFull;
	}

	public void setMainGameTotalBet(Long mainGameTotalBet) {
		this.mainGameTotalBet = mainGameTotalBet;
	}

	public void setNumCoins(Integer numCoins) {
		this.numCoins = numCoins;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// The card list prints through the list's own toString, under the label "card".
		return "JacksOrBetterClientStateInfo [bet=" + bet + ", numCoins=" + numCoins + ", isDouble=" + isDouble
				+ ", handCount=" + handCount + ", card=" + cards + ", initialWin=" + initialWin + ", isDoubleFull="
				+ isDoubleFull + ", mainGameTotalBet=" + mainGameTotalBet + ", coinCount=" + coinCount + ", "
				+ super.toString() + "]";
	}
}
