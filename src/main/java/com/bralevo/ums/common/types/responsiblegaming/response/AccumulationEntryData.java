/*
 * Pairs an entry date, kept as an unparsed string, with an OGPMoneyInfo amount; both references
 * stay null until set.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class AccumulationEntryData {
	public String entryDate;
	public OGPMoneyInfo amount;

	public OGPMoneyInfo getAmount() {
		return amount;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setAmount(OGPMoneyInfo amount) {
		this.amount = amount;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	@Override
	public String toString() {
		// The amount prints through OGPMoneyInfo's own toString.
		return "AccumulationEntryData [entryDate=" + entryDate + ", amount=" + amount + "]";
	}

}
