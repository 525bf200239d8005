/*
 * Serializable value that holds a currency code and an amount, both kept as strings, so no numeric
 * parsing or rounding happens here. equals and hashCode both use the two fields and treat null as
 * a value of its own, so instances holding the same strings match as map or set keys.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

import java.io.Serializable;

/**
 * Contains information about money amount.
 */
public class OGPMoneyInfo implements IInfo, Serializable {

	private static final long serialVersionUID = 8777258281265648265L;

	public String currencyCode;

	/**
	 * Compared as text, so "10.0" and "10.00" are different amounts to equals.
	 */
	public String amount;

	/** Default constructor. */
	public OGPMoneyInfo() {}

	public String getAmount() {
		return amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	@Override
	public String toString() {
		return "MoneyInfo [currencyCode=" + currencyCode + ", amount=" + amount + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class, so a subclass instance never equals an OGPMoneyInfo even
		// when both fields match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		OGPMoneyInfo other = (OGPMoneyInfo) obj;
		if (amount == null) {
			if (other.amount != null) {
				return false;
			}
		} else if (!amount.equals(other.amount)) {
			return false;
		}
		if (currencyCode == null) {
			if (other.currencyCode != null) {
				return false;
			}
		} else if (!currencyCode.equals(other.currencyCode)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Computes 31*(31*1+h(amount))+h(currencyCode), using 0 for a null field; for example,
		// with both fields null the result is 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((amount == null) ? 0 : amount.hashCode());
		result = prime * result + ((currencyCode == null) ? 0 : currencyCode.hashCode());
		return result;
	}
}
