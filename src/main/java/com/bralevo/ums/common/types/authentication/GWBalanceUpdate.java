/*
 * Mutable balance update holding a byte balance type, a version, a delta and a full balance as
 * money values, a trigger id and a display flag. Unlike BalanceUpdateInfo it uses primitive
 * fields, so a new instance starts at type 0, version 0 and flag false rather than null, and those
 * three getters never return null.
 */
package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class GWBalanceUpdate implements IData {
    /**
     * A primitive byte, so values range from -128 to 127 and an unset field reads as 0.
     */
    public byte balanceType;

    public long balanceVersion;

    public OGPMoneyInfo delta;

    public OGPMoneyInfo fullBalance;

    public boolean showBalanceChange;

    public String triggerId;

    /**
     * The only constructor, so instances are always created empty and filled through setters or
     * direct field writes.
     */
    public GWBalanceUpdate() {
        // default constructor
    }

    public byte getBalanceType() {
        return balanceType;
    }

    public long getBalanceVersion() {
        return balanceVersion;
    }

    public OGPMoneyInfo getDelta() {
        return delta;
    }

    public OGPMoneyInfo getFullBalance() {
        return fullBalance;
    }

    public boolean getShowBalanceChange() {
        return showBalanceChange;
    }
    
    public String getTriggerId() {
        return triggerId;
    }

    public void setBalanceType(byte balanceType) {
        this.balanceType = balanceType;
    }

    public void setBalanceVersion(long balanceVersion) {
        this.balanceVersion = balanceVersion;
    }

    public void setDelta(OGPMoneyInfo delta) {
        this.delta = delta;
    }

    public void setFullBalance(OGPMoneyInfo fullBalance) {
        this.fullBalance = fullBalance;
    }

    public void setShowBalanceChange(boolean showBalanceChange) {
        this.showBalanceChange = showBalanceChange;
    }
    
    public void setTriggerId(String triggerId) {
        this.triggerId = triggerId;
    }

    @Override
    public String toString() {
        return "GWBalanceUpdate [balanceVersion=" + balanceVersion + ", balanceType=" + balanceType +
                ", delta=" + delta + ", fullBalance=" + fullBalance + ", triggerId=" + triggerId +
                ", showBalanceChange=" + showBalanceChange + "]";
    }
}
