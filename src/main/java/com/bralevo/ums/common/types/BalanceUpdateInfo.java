/*
 * Mutable carrier for one balance update: a change amount (delta), the full resulting balance, a
 * version counter, a byte balance type, and the identifiers and flags that travel with them. Every
 * field is a public boxed or reference type, so any of them may be null. The accessors only read
 * or write the field, with no checks or defaults.
 */
package com.bralevo.ums.common.types;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class BalanceUpdateInfo implements IInfo {

    public String balanceChangeId;
    /**
     * Stored as a Byte, while BalanceChangeResultInfo and DynamicBalanceInfo use a String balance
     * type, so moving a value between them needs an explicit conversion.
     */
    public Byte balanceType;
    /**
     * Boxed Long: unboxing a null value into a long throws NullPointerException, so check for null
     * before comparing versions.
     */
    public Long balanceVersion;
    public OGPMoneyInfo delta;
    public String excludeBalanceId;
    public OGPMoneyInfo fullBalance;
    /**
     * A bare Double, unlike delta and fullBalance, which are OGPMoneyInfo values.
     */
    public Double ignoredAmount;
    public Long ignoredConnectionId;
    public Boolean showBalanceChange;

    public String getBalanceChangeId() {
        return balanceChangeId;
    }

    public Byte getBalanceType() {
        return balanceType;
    }

    public Long getBalanceVersion() {
        return balanceVersion;
    }

    public OGPMoneyInfo getDelta() {
        return delta;
    }

    public String getExcludeBalanceId() {
        return excludeBalanceId;
    }

    public OGPMoneyInfo getFullBalance() {
        return fullBalance;
    }

    public Double getIgnoredAmount() {
        return ignoredAmount;
    }

    public Long getIgnoredConnectionId() {
        return ignoredConnectionId;
    }

    /**
     * Returns a Boolean, so a null result must be checked before it is used in a condition, where
     * auto-unboxing would throw.
     */
    public Boolean getShowBalanceChange() {
        return showBalanceChange;
    }

    public void setBalanceChangeId(String balanceChangeId) {
        this.balanceChangeId = balanceChangeId;
    }

    public void setBalanceType(Byte balanceType) {
        this.balanceType = balanceType;
    }

    public void setBalanceVersion(Long balanceVersion) {
        this.balanceVersion = balanceVersion;
    }

    public void setDelta(OGPMoneyInfo delta) {
        this.delta = delta;
    }

    public void setExcludeBalanceId(String excludeBalanceId) {
        this.excludeBalanceId = excludeBalanceId;
    }

    public void setFullBalance(OGPMoneyInfo fullBalance) {
        this.fullBalance = fullBalance;
    }

    public void setIgnoredAmount(Double ignoredAmount) {
        this.ignoredAmount = ignoredAmount;
    }

    public void setIgnoredConnectionId(Long ignoredConnectionId) {
        this.ignoredConnectionId = ignoredConnectionId;
    }

    public void setShowBalanceChange(Boolean showBalanceChange) {
        this.showBalanceChange = showBalanceChange;
    }

    @Override
    public String toString() {
        // Output starts with the ignored fields and does not follow declaration order.
        return "BalanceUpdateInfo [ignoredAmount=" + ignoredAmount + ", ignoredConnectionId=" + ignoredConnectionId + ", excludeBalanceId=" + excludeBalanceId + ", balanceVersion=" + balanceVersion + ", balanceType=" + balanceType + ", delta=" + delta + ", fullBalance=" + fullBalance +", balanceChangeId=" + balanceChangeId + ", showBalanceChange=" + showBalanceChange + "]";
    }

}
