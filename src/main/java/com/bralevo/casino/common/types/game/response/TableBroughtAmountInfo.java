/*
 * Adds a transfer total in cents (as Long) and a transfer FSB count (as Integer) to
 * AbstractCasinoGameInfo. The accessors are plain, and toString lists both values ahead of the
 * superclass's string.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class TableBroughtAmountInfo extends AbstractCasinoGameInfo {

    /**
     * Whole cents in a Long, so an amount such as 12.34 arrives here as 1234 with no fractional
     * part.
     */
    public Long totalTransferAmountInCents;
    public Integer totalTransferFSBs;


    public Long getTotalTransferAmountInCents() {
        return totalTransferAmountInCents;
    }

    public Integer getTotalTransferFSBs() {
        return totalTransferFSBs;
    }


    public void setTotalTransferAmountInCents(final Long totalTransferAmountInCents) {
        this.totalTransferAmountInCents = totalTransferAmountInCents;
    }

    public void setTotalTransferFSBs(final Integer totalTransferFSBs) {
        this.totalTransferFSBs = totalTransferFSBs;
    }


    @GwtIncompatible
    @Override
    public String toString() {
        // Produces text such as TableBroughtAmountInfo[totalTransferAmountInCents=1234,
        // totalTransferFSBs=2, ...], with the superclass's string in place of the dots.
        return new StringBuilder("TableBroughtAmountInfo[")
                .append("totalTransferAmountInCents=").append(totalTransferAmountInCents)
                .append(", ").append("totalTransferFSBs=").append(totalTransferFSBs)
                .append(", ").append(super.toString())
                .append(']').toString();
    }
}
