package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * One taxable winning of a player.
 */
public class TaxableTransactionData implements IData {

    private static final long serialVersionUID = 1L;

    public String transactionDate;
    public String gameCode;
    public OGPMoneyInfo amount;

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getGameCode() {
        return gameCode;
    }

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "TaxableTransactionData [transactionDate=" + transactionDate + ", gameCode=" + gameCode + ", amount=" + amount + "]";
    }
}
