/*
 * Adds a credit amount, a current and a seed jackpot amount in cents, and a Double ratio to the
 * inherited AbstractCasinoGameInfo state. Each value is set on its own, and nothing derives the
 * ratio from the two cent amounts.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class GameJackpotLoginInfo extends AbstractCasinoGameInfo {
	public Long credit;
	public Long jackpotInCents;
	public Long jackpotCeedInCents;
	public Double jackpotRatio;

	/**
	 * Passes the fixed value 0 up to AbstractCasinoGameInfo.
	 */
	public GameJackpotLoginInfo() {
		super(0);
	}

	public Long getCredit() {
		return credit;
	}
	
	public Long getJackpotCeedInCents() {
		return jackpotCeedInCents;
	}
	
	public Long getJackpotInCents() {
		return jackpotInCents;
	}
	
	public Double getJackpotRatio() {
		return jackpotRatio;
	}
		
	public void setCredit(Long credit) {
		this.credit = credit;
	}
	
	public void setJackpotCeedInCents(Long jackpotCeedInCents) {
		this.jackpotCeedInCents = jackpotCeedInCents;
	}
	
	public void setJackpotInCents(Long jackpotInCents) {
		this.jackpotInCents = jackpotInCents;
	}
	
	public void setJackpotRatio(Double jackpotRatio) {
		this.jackpotRatio = jackpotRatio;
	}

	/**
	 * The inherited state is appended at the end through super.toString().
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GameJackpotLoginInfo [credit=" + credit + ",jackpotInCents" + jackpotInCents + ",jackpotCeedInCents" + jackpotCeedInCents +  ",jackpotRatio" + jackpotRatio + "," + super.toString()+"]";
	}
	
   	
}
