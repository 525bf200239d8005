package com.bralevo.ums.gateway.wallet.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractCorrelationIdGalaxyRequest;

import java.util.List;

/**
 * Asks for lifetime statistics of the player, by statistics type and product.
 */
public class UMSGW_GetPlayerLifetimeStatisticsRequest extends AbstractCorrelationIdGalaxyRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_GetPlayerLifetimeStatisticsRequest.getId();

    public String startDate;
    public String endDate;
    public List<String> statisticsTypes;
    public String balanceType;
    public String product;

    public UMSGW_GetPlayerLifetimeStatisticsRequest() {
        super(ID, 0);
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<String> getStatisticsTypes() {
        return statisticsTypes;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getProduct() {
        return product;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStatisticsTypes(List<String> statisticsTypes) {
        this.statisticsTypes = statisticsTypes;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "UMSGW_GetPlayerLifetimeStatisticsRequest [startDate=" + startDate + ", endDate=" + endDate + ", statisticsTypes=" + statisticsTypes + ", balanceType=" + balanceType + ", product=" + product + ", [" + super.toString() + "]]";
    }
}
