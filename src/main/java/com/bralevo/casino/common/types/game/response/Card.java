package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * One playing card as the gamble and video poker responses deal it: its rank and its suit.
 */
public class Card implements IData {

	private static final long serialVersionUID = 1L;

	public int rank;
	public int suit;

	public Card() {
		super();
	}

	public int getRank() {
		return rank;
	}

	public int getSuit() {
		return suit;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSuit(int suit) {
		this.suit = suit;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "Card [rank=" + rank + ", suit=" + suit + "]";
	}
}
