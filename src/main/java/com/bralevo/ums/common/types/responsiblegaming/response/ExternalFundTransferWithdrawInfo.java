/*
 * Info response holding a transaction data object and a redirect data object on top of the
 * AbstractGalaxyInfo state. Each is public, may be null and is set on its own, through the field
 * or its setter, with no check that the two belong together or that either one is present.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.TransactionDataPojo;

public class ExternalFundTransferWithdrawInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Assignment keeps the caller's reference, so changes the caller later makes to that object
     * show through this response.
     */
    public TransactionDataPojo transactionData;
    public RedirectDataPojo redirectData;

    public ExternalFundTransferWithdrawInfo() {
        super(0);
    }

    /**
     * @return the redirectData
     */
    public RedirectDataPojo getRedirectData() {
        return redirectData;
    }

    /**
     * @return the transactionData
     */
    public TransactionDataPojo getTransactionData() {
        return transactionData;
    }

    /**
     * @param redirectData the redirectData to set
     */
    public void setRedirectData(RedirectDataPojo redirectData) {
        this.redirectData = redirectData;
    }

    /**
     * @param transactionData the transactionData to set
     */
    public void setTransactionData(TransactionDataPojo transactionData) {
        this.transactionData = transactionData;
    }

    @Override
    public String toString() {
        // Appends the parent's text in its own brackets right after redirectData with no comma, so
        // with both fields unset the text ends redirectData=null[ followed by the parent text and
        // ]].
        return new StringBuilder()
                .append("ExternalFundTransferWithdrawInfo")
                .append(" [transactionData=")
                .append(transactionData)
                .append(", redirectData=")
                .append(redirectData)
                .append("[").append(super.toString()).append("]")
                .append("]")
                .toString();
    }

}
