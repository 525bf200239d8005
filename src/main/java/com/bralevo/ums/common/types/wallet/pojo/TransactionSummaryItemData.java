/*
 * One summary line keyed by a type string, splitting an amount into a real part and a bonus part,
 * each an OGPMoneyInfo that may be null.
 */
package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class TransactionSummaryItemData { 

	public static final long serialVersionUID = 1327995190628190572L;

	/**
	 * Free-form text; no set of allowed values is enforced here.
	 */
	public String type;
	public OGPMoneyInfo real;
	public OGPMoneyInfo bonus;

	public OGPMoneyInfo getBonus() {
		return bonus;
	}

	public OGPMoneyInfo getReal() {
		return real;
	}

	public String getType() {
		return type;
	}

	public void setBonus(OGPMoneyInfo bonus) {
		this.bonus = bonus;
	}

	public void setReal(OGPMoneyInfo real) {
		this.real = real;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Null parts print as the text null rather than as zero.
		return "TransactionSummaryItemData [type=" + type + ", real=" + real + ", bonus=" + bonus + "]";
	}

}
