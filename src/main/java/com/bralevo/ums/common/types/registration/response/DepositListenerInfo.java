/*
 * Pairs a RedirectDataPojo with a TransactionDataPojo on top of AbstractGalaxyInfo, with accessors
 * and a toString. Both start null, and nothing ties one to the other, so either may be set alone.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.RedirectDataPojo;
import com.bralevo.ums.common.types.payments.pojo.galaxy.TransactionDataPojo;

public class DepositListenerInfo extends AbstractGalaxyInfo implements IInfo {

    public DepositListenerInfo() {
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
        // Each pojo is printed through its own toString, or as null when unset. The parent's text
        // follows in nested brackets.
        builder.append("DepositListenerInfo [redirectData=").append(redirectData).append(", transactionData=")
                .append(transactionData).append(", [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }

    public RedirectDataPojo redirectData;
    public TransactionDataPojo transactionData;

}
