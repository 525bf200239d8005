package com.bralevo.ums.common.types.wallet.response;

import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

/**
 * Answer to an internal fund transfer.
 */
public class InternalFundTransferInfo extends AbstractGalaxyInfo {

    private static final long serialVersionUID = 1L;

    public String transactionCode;

    public InternalFundTransferInfo() {
        super();
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    @Override
    public String toString() {
        return "InternalFundTransferInfo [transactionCode=" + transactionCode + ", " + super.toString() + "]";
    }
}
