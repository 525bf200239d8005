/*
 * Pairs a period name with an OGPMoneyInfo amount as a bare data object whose getters and setters
 * pass the two public fields through unchanged.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class DepositLimit implements IData {
    public String timePeriod;
    public OGPMoneyInfo amount;

    public DepositLimit() {
    }

    public OGPMoneyInfo getAmount() {
        return this.amount;
    }

    public String getTimePeriod() {
        return this.timePeriod;
    }

    public void setAmount(OGPMoneyInfo amount) {
        this.amount = amount;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    /**
     * A fresh instance prints DepositLimit [timePeriod=null, amount=null], and a set amount is
     * rendered by OGPMoneyInfo's own toString.
     */
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("DepositLimit [timePeriod=").append(this.timePeriod).append(", amount=");
        return builder.append(this.amount).append("]").toString();
    }
}
