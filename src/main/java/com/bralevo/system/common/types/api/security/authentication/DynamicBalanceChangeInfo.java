/*
 * Describes a balance change: a balance type number, currency, the resulting balance and the
 * delta. Every field is boxed, so each may be null when it was never set, and callers doing
 * arithmetic must check before unboxing.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class DynamicBalanceChangeInfo implements IInfo
{
	public Integer typeBalance;
	public String currency;
	public Long balanceInCents;
	public Long deltaBalanceInCents;

	public Long getBalanceInCents()
    {
		return balanceInCents;
	}

	public String getCurrency()
    {
		return currency;
	}

	public Long getDeltaBalanceInCents()
    {
		return deltaBalanceInCents;
	}


	public Integer getTypeBalance()
    {
		return typeBalance;
	}

	public void setBalanceInCents(Long balanceInCents)
    {
		this.balanceInCents = balanceInCents;
	}  

	public void setCurrency(String currency)
    {
		this.currency = currency;
	}

	public void setDeltaBalanceInCents(Long deltaBalanceInCents)
    {
		this.deltaBalanceInCents = deltaBalanceInCents;
	}


	public void setTypeBalance(Integer typeBalance) 
    {
		this.typeBalance = typeBalance;
	}

	/**
	 * The label printed is DynamicBalanceChangeNotification rather than the class name, which
	 * matters when searching logs for these objects.
	 */
	@Override
	public String toString()
    {
		return "DynamicBalanceChangeNotification [typeBalance=" + typeBalance + ", currency=" + currency + ", balanceInCents=" + balanceInCents
				+ ", deltaBalanceInCents=" + deltaBalanceInCents + "]";
	}	

}
