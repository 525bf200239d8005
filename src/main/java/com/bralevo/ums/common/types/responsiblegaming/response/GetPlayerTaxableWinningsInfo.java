/*
 * Response giving a money amount named winLoss alongside a list of taxable transactions. Nothing
 * here checks that the amount agrees with the transactions, and each field is set separately.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

import java.util.List;

public class GetPlayerTaxableWinningsInfo extends AbstractGalaxyInfo implements IInfo {

	private static final long serialVersionUID = 1L;
	
	public OGPMoneyInfo winLoss;
	public List<TaxableTransactionData> transactions;
	
	public List<TaxableTransactionData> getTransactions() {
		return transactions;
	}
	public OGPMoneyInfo getWinLoss() {
		return winLoss;
	}
	public void setTransactions(List<TaxableTransactionData> transactions) {
		this.transactions = transactions;
	}
	public void setWinLoss(OGPMoneyInfo winLoss) {
		this.winLoss = winLoss;
	}
	
	@Override
	public String toString() {
		// The amount prints first, then the transactions, then the parent's text in nested
		// brackets.
		return "GetPlayerTaxableWinningsInfo [winLoss=" + winLoss + ", transactions=" + transactions + ", [" + super.toString() + "]" + "]";
	}

}
