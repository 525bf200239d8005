/*
 * Carries the same balance-change data as DynamicBalanceChangeInfo plus a bet value, with all five
 * fields boxed so any may be null when unset. Getters and setters only read and write the public
 * fields, with no checks or conversion, so a negative or null value passes straight through.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class GameDynamicBalanceChangeInfo implements IInfo
{
	public Long balanceInCents;
	public Long betValue;
	public String currency;
	public Long deltaBalanceInCents;
	public Integer typeBalance;
	public Long getBalanceInCents()
    {
        return balanceInCents;
    }
    public Long getBetValue()
    {
        return betValue;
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
    public void setBetValue(Long betValue)
    {
        this.betValue = betValue;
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
     * Fields print in the order type, currency, balance, delta, bet rather than in declaration
     * order, and nulls appear as "null".
     */
    @Override
    public String toString()
    {
        return "GameDynamicBalanceChangeInfo [typeBalance=" + typeBalance + ", currency=" + currency + ", balanceInCents=" + balanceInCents
                + ", deltaBalanceInCents=" + deltaBalanceInCents + ", betValue="+ betValue + "]";
    }
}
