/*
 * Adds three string fields, a Double transfer total in cents and an Integer FSB count to
 * AbstractCasinoGameInfo. The accessors read and write the public fields directly and do no
 * parsing, so lastRopDate passes through as whatever text the sender used. toString lists the five
 * fields before the superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class TableMoneyTransactionInfo extends AbstractCasinoGameInfo {

    public String aamsCode;
    public String lastRopCode;
    public String lastRopDate;
    /**
     * This total is a Double here, while TableBroughtAmountInfo keeps the same-named total as a
     * Long. Code moving values between the two must convert, for example 1234.0 to 1234L.
     */
    public Double totalTransferAmountInCents;
    public Integer totalTransferFSBs;


    public String getAamsCode() {
        return aamsCode;
    }

    public String getLastRopCode() {
        return lastRopCode;
    }

    public String getLastRopDate() {
        return lastRopDate;
    }

    public Double getTotalTransferAmountInCents() {
        return totalTransferAmountInCents;
    }

    public Integer getTotalTransferFSBs() {
        return totalTransferFSBs;
    }


    public void setAamsCode(final String aamsCode) {
        this.aamsCode = aamsCode;
    }

    public void setLastRopCode(final String lastRopCode) {
        this.lastRopCode = lastRopCode;
    }

    public void setLastRopDate(final String lastRopDate) {
        this.lastRopDate = lastRopDate;
    }

    public void setTotalTransferAmountInCents(Double totalTransferAmountInCents) {
        this.totalTransferAmountInCents = totalTransferAmountInCents;
    }

    public void setTotalTransferFSBs(final Integer totalTransferFSBs) {
        this.totalTransferFSBs = totalTransferFSBs;
    }


    @GwtIncompatible
    @Override
    public String toString() {
        return new StringBuilder("RegulatorLoginInfo [")
                .append("aamsCode=").append(aamsCode).append(", ")
                .append("lastRopCode=").append(lastRopCode).append(", ")
                .append("lastRopDate=").append(lastRopDate).append(", ")
                .append("totalTransferAmountInCents=").append(totalTransferAmountInCents).append(", ")
                .append("totalTransferFSBs=").append(totalTransferFSBs).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
