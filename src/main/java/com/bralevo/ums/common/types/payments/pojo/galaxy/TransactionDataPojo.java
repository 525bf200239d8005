package com.bralevo.ums.common.types.payments.pojo.galaxy;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

/**
 * Outcome of a payment transaction: its code, status and amount.
 */
public class TransactionDataPojo implements IData {

    private static final long serialVersionUID = 1L;

    public String transactionCode;
    public String status;
    public OGPMoneyInfo amount;

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getStatus() {
        return status;
    }

    public OGPMoneyInfo getAmount() {
        return amount;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "TransactionDataPojo [transactionCode=" + transactionCode + ", status=" + status + ", amount=" + amount + "]";
    }
}
