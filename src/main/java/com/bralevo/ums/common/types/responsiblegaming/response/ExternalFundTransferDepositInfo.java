/*
 * Info response that carries a transaction data object and a redirect data object next to whatever
 * AbstractGalaxyInfo holds. Both are public and nullable and are set independently, through the
 * fields or the setters, and nothing here requires both to be present or checks that they agree.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.TransactionDataPojo;

public class ExternalFundTransferDepositInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the reference it is given, so later changes to that object are visible
     * through this response.
     */
    public TransactionDataPojo transactionData;
    public RedirectDataPojo redirectData;

    public ExternalFundTransferDepositInfo() {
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
        // Puts the parent's text in an inner bracket pair directly after redirectData with no
        // separator, so with both fields unset the text ends in redirectData=null[ followed by the
        // parent text and ]].
        return new StringBuilder()
                .append("ExternalFundTransferDepositInfo")
                .append(" [transactionData=")
                .append(transactionData)
                .append(", redirectData=")
                .append(redirectData)
                .append("[").append(super.toString()).append("]")
                .append("]")
                .toString();
    }

}
