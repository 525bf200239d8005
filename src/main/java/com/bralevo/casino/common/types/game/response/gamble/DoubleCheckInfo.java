/*
 * Records an int state on top of the shared AbstractCasinoGameInfo fields, with the base
 * constructed from 0.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class DoubleCheckInfo extends AbstractCasinoGameInfo {

	/**
	 * Primitive, so an unset state reads as 0 and cannot be told apart from an explicit 0.
	 */
	public int state;

	public DoubleCheckInfo() {
		super(0);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	@GwtIncompatible
	public String toString() {
	    StringBuilder builder = new StringBuilder();
	    builder.append("DoubleCheckInfo [state=").append(state);
	    builder.append(", ").append(super.toString());
	    builder.append("]");
	    return builder.toString();
	}

}
