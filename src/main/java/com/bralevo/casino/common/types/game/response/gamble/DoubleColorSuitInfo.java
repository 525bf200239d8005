/*
 * Carries a pick, a Card and a state on top of the AbstractCasinoGameInfo fields, with the base
 * constructed from 0.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;
import com.bralevo.casino.common.types.game.response.Card;

public class DoubleColorSuitInfo extends AbstractCasinoGameInfo {

	/**
	 * pick and state are primitive ints, so both default to 0 when never set, while card stays
	 * null until assigned.
	 */
	public int pick;
	public Card card;
	public int state;

	public DoubleColorSuitInfo() {
		super(0);
	}
	
	public Card getCard() {
		return card;
	}

	public int getPick() {
		return pick;
	}
	
	public int getState() {
		return state;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public void setPick(int pick) {
		this.pick = pick;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	@Override
	@GwtIncompatible
	public String toString() {
	    StringBuilder builder = new StringBuilder();
        builder.append("DoubleColorSuitInfo [pick=").append(pick);
        builder.append(", card=").append(card);
        builder.append(", state=").append(state);
        // The parent's toString is appended last, so the inherited fields print inside this
        // object's brackets after pick, card and state.
        builder.append(", ").append(super.toString());
        builder.append("]");
        return builder.toString();
    }
	
}
