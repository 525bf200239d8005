/*
 * Adds a monetary and a fun balance as Doubles, an fsb balance as an Integer and an fsbTotalBet as
 * a BigDecimal to the inherited AbstractCasinoGameInfo state. Each is a plain field with no
 * derivation or validation.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.math.BigDecimal;

public class GetBonusesByContextInfo extends AbstractCasinoGameInfo {
	public Double monetaryBalance;
	public Double funBalance;
	public Integer fsbBalance;
    /**
     * BigDecimal keeps an exact decimal value, unlike the Double balances. Compare values with
     * compareTo: equals also compares scale, so 1.0 and 1.00 are not equal.
     */
    public BigDecimal fsbTotalBet;

	public GetBonusesByContextInfo() {
		super(0);
	}

	public Integer getFsbBalance() {
		return fsbBalance;
	}

	public BigDecimal getFsbTotalBet() {
		return fsbTotalBet;
	}

	public Double getFunBalance() {
		return funBalance;
	}

	public Double getMonetaryBalance() {
		return monetaryBalance;
	}
	
	public void setFsbBalance(Integer fsbBalance) {
		this.fsbBalance = fsbBalance;
	}

	public void setFsbTotalBet(BigDecimal fsbTotalBet) {
		this.fsbTotalBet = fsbTotalBet;
	}

	public void setFunBalance(Double funBalance) {
		this.funBalance = funBalance;
	}
	
	public void setMonetaryBalance(Double monetaryBalance) {
		this.monetaryBalance = monetaryBalance;
	}

	/**
	 * The inherited state from super.toString() is appended last, before the closing bracket.
	 */
	@GwtIncompatible
	@Override
	public String toString() {
		return "GetBonusesByContextInfo[monetaryBalance=" +
				monetaryBalance +
				", funBalance=" +
				funBalance +
				", fsbBalance=" +
				fsbBalance +
				", " +
				", fsbTotalBet=" +
				fsbTotalBet +
				", " +
				super.toString() +
				']';
	}
   	
}
