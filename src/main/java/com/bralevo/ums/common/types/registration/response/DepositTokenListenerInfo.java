/*
 * Holds a RedirectDataPojo and a TransactionDataPojo on top of AbstractGalaxyInfo, with the same
 * fields and toString layout as DepositListenerInfo. It differs only in its class name and a fixed
 * serialVersionUID.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.TransactionDataPojo;

public class DepositTokenListenerInfo extends AbstractGalaxyInfo implements IInfo {
    

    /**
     * An explicit serialVersionUID stops Java serialization from computing one from the class
     * shape. Stored forms keep loading until this value is changed.
     */
    private static final long serialVersionUID = 1253010975308525480L;

    public DepositTokenListenerInfo() {
        super(0);
    }

    public RedirectDataPojo getRedirectData() {
        return redirectData;
    }

    public TransactionDataPojo getTransactionData() {
        return transactionData;
    }

    public void setRedirectData(RedirectDataPojo redirectData) {
        this.redirectData = redirectData;
    }

    public void setTransactionData(TransactionDataPojo transactionData) {
        this.transactionData = transactionData;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // When neither pojo is set, the output is DepositTokenListenerInfo [redirectData=null,
        // transactionData=null, [<parent text>]].
        builder.append("DepositTokenListenerInfo [redirectData=").append(redirectData).append(", transactionData=")
                .append(transactionData).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

    public RedirectDataPojo redirectData;
    public TransactionDataPojo transactionData;

}
