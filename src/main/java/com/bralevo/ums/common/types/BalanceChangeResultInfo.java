/*
 * Mutable holder that pairs a money amount with the balance after it and a textual balance type.
 * The fields are public and also reachable through the matching getters and setters, so both paths
 * read and write the same state.
 */
package com.bralevo.ums.common.types;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class BalanceChangeResultInfo implements IInfo {

    public OGPMoneyInfo amount;
    public OGPMoneyInfo balanceAfter;
    public String balanceType;

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public OGPMoneyInfo getBalanceAfter() {
        return balanceAfter;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setBalanceAfter(OGPMoneyInfo balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    @Override
    public String toString() {
        // Prints balanceType first, then amount and balanceAfter, which is not the declaration
        // order; unset fields print as "null".
        return "BalanceChangeResultInfo [balanceType=" + balanceType + ", amount=" + amount + ", balanceAfter=" + balanceAfter + "]";
    }

}
