/*
 * Pairs a balance amount with a label naming its type. GetBalanceHistoryInfo uses it as the
 * element type of its starting and ending balance lists.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class DynamicBalanceInfo implements IInfo {
    /** Amount of balance (in cents). */
    public OGPMoneyInfo balance;
    /** Type of the balance. */
    public String balanceType;

    /**
     * Leaves both fields null, for code that fills them later through the setters or the public
     * fields.
     */
    public DynamicBalanceInfo() {
    }

    /**
     * Stores both arguments as given, null included, keeping the caller's money object rather than
     * a copy.
     */
    public DynamicBalanceInfo(OGPMoneyInfo balance, String balanceType) {
        this.balance = balance;
        this.balanceType = balanceType;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("DynamicBalanceInfo");
        sb.append(" [balance=").append(balance);
        sb.append(", balanceType=").append(balanceType);
        sb.append("]");
        return sb.toString();
    }

    public OGPMoneyInfo getBalance() {
        return balance;
    }

    public void setBalance(OGPMoneyInfo balance) {
        this.balance = balance;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

}
