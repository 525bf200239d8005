/*
 * Carries a table balance snapshot on top of AbstractCasinoGameInfo. It holds a balance and its
 * change as Double, a Long version, several codes and a timestamp kept as text, and an Integer
 * free-spin count. Each field is public, boxed and null until set, and the accessors read and
 * write the fields directly with no conversion or checks. toString writes out the balance fields
 * and codes, followed by the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Holds information about balance on table
 */
public class TableBalanceInfo extends AbstractCasinoGameInfo {

    /**
     * Stored as binary floating point rather than whole units. For example, 0.1 + 0.2 is not
     * exactly 0.3, which matters if callers add balances together.
     */
    public Double balance;
    public Double balanceChange;
    /**
     * A version number set by whoever fills this object; nothing here compares or increments it.
     */
    public Long balanceVersion;
    public String aamsCode;
    public String ropCode;
    /**
     * Kept as a String; no date format is parsed or checked here.
     */
    public String ropTimestamp;
    public String tableSessionCode;
    /**
     * Boxed Integer, so an absent count stays null instead of becoming 0.
     */
    public Integer freeSpinsCount;


    public String getAamsCode() {
        return aamsCode;
    }

    public Double getBalance() {
        return balance;
    }

    public Double getBalanceChange() {
        return balanceChange;
    }

    public Long getBalanceVersion() {
        return balanceVersion;
    }

    public Integer getFreeSpinsCount() {
        return freeSpinsCount;
    }

    public String getRopCode() {
        return ropCode;
    }

    public String getRopTimestamp() {
        return ropTimestamp;
    }

    public String getTableSessionCode() {
        return tableSessionCode;
    }

    public void setAamsCode(String aamsCode) {
        this.aamsCode = aamsCode;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setBalanceChange(Double balanceChange) {
        this.balanceChange = balanceChange;
    }

    public void setBalanceVersion(Long balanceVersion) {
        this.balanceVersion = balanceVersion;
    }

    public void setFreeSpinsCount(Integer freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public void setRopCode(String ropCode) {
        this.ropCode = ropCode;
    }

    public void setRopTimestamp(String ropTimestamp) {
        this.ropTimestamp = ropTimestamp;
    }

    public void setTableSessionCode(String tableSessionCode) {
        this.tableSessionCode = tableSessionCode;
    }

    /**
     * Appends through StringBuilder.append(Object), so a null field prints as null instead of
     * throwing.
     */
    @GwtIncompatible
    @Override
    public String toString() {
        return new StringBuilder("TableBalanceInfo [")
                .append("aamsCode=").append(aamsCode).append(", ")
                .append("aamsCode=").append(aamsCode).append(", ")
                .append("ropDate=").append(ropCode).append(", ")
                .append("ropTimestamp=").append(ropTimestamp).append(", ")
                .append("balanceVersion=").append(balanceVersion).append(", ")
                .append("balanceChange=").append(balanceChange).append(", ")
                .append("balance=").append(balance).append(", ")
                .append("freeSpinsCount=").append(freeSpinsCount).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
