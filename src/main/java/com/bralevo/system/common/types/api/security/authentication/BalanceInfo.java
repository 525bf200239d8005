/*
 * Reports a balance snapshot: client type, total balance, currency and the latest change. The two
 * amounts are primitive longs, so a field never set reads as 0 and cannot be told apart from a
 * real zero. This differs from the boxed amounts in the dynamic balance-change types.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class BalanceInfo implements IInfo
{
	public String clientType;
	public long totalBalance;
	public String currency;
	public long balanceChange;

	public String getClientType()
	{
		return clientType;
	}

	public long getTotalBalance()
	{
		return totalBalance;
	}

	public String getCurrency()
	{
		return currency;
	}

	public long getBalanceChange()
	{
		return balanceChange;
	}


	public void setClientType(String clientType)
	{
		this.clientType = clientType;
	}

	public void setTotalBalance(long totalBalance)
	{
		this.totalBalance = totalBalance;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public void setBalanceChange(long balanceChange)
	{
		this.balanceChange = balanceChange;
	}


	@Override
	public String toString()
	{
		return "BalanceInfo [clientType=" + clientType + ", totalBalance=" + totalBalance + ", currency=" + currency +
				", balanceChange=" + balanceChange +
				"]";
	}
}
