/*
 * Extends AbstractCasinoGameInfo with a single credit amount. Both constructors pass 0 up and
 * leave credit null until it is set.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class GameLoginInfo extends AbstractCasinoGameInfo {
	public Long credit;

	public GameLoginInfo() {
		super(0);
	}

	public Long getCredit() {
		return credit;
	}

	public void setCredit(Long credit) {
		this.credit = credit;
	}
	/**
	 * Prefixes the credit before the inherited state from super.toString().
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GameLoginInfo [credit=" + credit + ", "+super.toString()+"]";
	}

	// The argument is not used.
	public GameLoginInfo(int ignored) {
		// Gives the same result as the no-argument constructor.
		super(0);
	}
	
	
	
}
