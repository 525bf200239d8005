package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

import java.util.List;

/**
 * Asks for the total bet and win of the player over a period and product.
 */
public class UMSGW_GetTransactionTotalAmountsRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetTransactionTotalAmountsRequest.getId();

    public List<String> transactionTypes;
    public String balanceType;
    public String startDate;
    public String endDate;
    public String product;

    public UMSGW_GetTransactionTotalAmountsRequest() {
        super(ID, 0);
    }

    public List<String> getTransactionTypes() {
        return transactionTypes;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getProduct() {
        return product;
    }

    public void setTransactionTypes(List<String> transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "UMSGW_GetTransactionTotalAmountsRequest [transactionTypes=" + transactionTypes + ", balanceType=" + balanceType + ", startDate=" + startDate + ", endDate=" + endDate + ", product=" + product + ", [" + super.toString() + "]]";
    }
}
