/*
 * Carries a list of DynamicBalanceInfo entries along with a response timestamp, on top of
 * AbstractGalaxyInfo. It can be filled through the no-argument constructor and setters, or all at
 * once through the two-argument constructor; either way the values are stored as given.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.DynamicBalanceInfo;

import java.util.List;

public class DynamicBalancesInfo extends AbstractGalaxyInfo implements
		IInfo {

	/**
	 * Kept as a String; nothing here parses or checks its format.
	 */
	public String responseTimestamp;
	public List<DynamicBalanceInfo> balances;

	public DynamicBalancesInfo() {
		super(0);
	}

	public List<DynamicBalanceInfo> getBalances() {
		return balances;
	}

	public String getResponseTimestamp() {
		return responseTimestamp;
	}

	public void setBalances(List<DynamicBalanceInfo> balances) {
		this.balances = balances;
	}

	public void setResponseTimestamp(String responseTimestamp) {
		this.responseTimestamp = responseTimestamp;
	}

	@Override
	public String toString() {
		// A null timestamp or list prints as "null"; the list's elements print through their own
		// toString.
		StringBuilder b = new StringBuilder("DynamicBalancesInfo")
				.append(" [responseTimestamp=").append(responseTimestamp)
				.append(", balances=").append(balances);
		b.append(", [");
		b.append(super.toString()).append("]").append("]");
		return b.toString();
	}

	/**
	 * Passes 0 to the parent just as the no-argument constructor does, then stores both arguments
	 * unchanged, with no copy of the list.
	 */
	public DynamicBalancesInfo(String responseTimestamp, List<DynamicBalanceInfo> balances) {
		super(0);
		this.responseTimestamp = responseTimestamp;
		this.balances = balances;
	}


}
