/*
 * Mutable holder that pairs one money amount with a free-form balance type string, exposed both as
 * public fields and through getters and setters with no checks.
 */
package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class DynamicBalanceData { 

	public static final long serialVersionUID = -6575254622837843053L;

	public OGPMoneyInfo balance;
	public String balanceType;

	public OGPMoneyInfo getBalance() {
		return balance;
	}

	public String getBalanceType() {
		return balanceType;
	}

	public void setBalance(OGPMoneyInfo balance) {
		this.balance = balance;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	@Override
	public String toString() {
		// Prints balanceType before balance, the reverse of field order, and null fields show as
		// the text null.
		return "DynamicBalanceData [balanceType=" + balanceType + ", balance=" + balance + "]";
	}

}
