/*
 * Describes one deposit limit in more detail than DepositLimit. Besides the period and amount, it
 * holds a confirmation value, start and reset dates as text and the remaining limit as an
 * OGPMoneyInfo. The one-line accessors read and write the public fields directly, and toString
 * concatenates all six fields in declaration order.
 */
package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.system.common.types.galaxy.OGPMoneyInfo;

public class DepositLimitNew implements IData {

    private static final long serialVersionUID = 1L;

    public String timePeriod;
    public OGPMoneyInfo amount;
    /**
     * Here confirmationNeeded is a nullable Long rather than the boolean flag used in
     * BetLimitConfigurationItemData; this class gives its values no meaning.
     */
    public Long confirmationNeeded;
    /**
     * Both dates stay as strings and are never parsed here, so their format is whatever the code
     * filling the object wrote.
     */
    public String startDate;
    public String resetDate;
    public OGPMoneyInfo remainingLimit;

    public DepositLimitNew() {}

    public OGPMoneyInfo getAmount() { return this.amount; }
    public Long getConfirmationNeeded() { return this.confirmationNeeded; }
    public OGPMoneyInfo getRemainingLimit() { return this.remainingLimit; }
    public String getResetDate() { return this.resetDate; }
    public String getStartDate() { return this.startDate; }
    public String getTimePeriod() { return this.timePeriod; }

    public void setAmount(OGPMoneyInfo amount) { this.amount = amount; }
    public void setConfirmationNeeded(Long confirmationNeeded) { this.confirmationNeeded = confirmationNeeded; }
    public void setRemainingLimit(OGPMoneyInfo remainingLimit) { this.remainingLimit = remainingLimit; }
    public void setResetDate(String resetDate) { this.resetDate = resetDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setTimePeriod(String timePeriod) { this.timePeriod = timePeriod; }

    @Override
    public String toString() {
        return "DepositLimitNew [timePeriod=" + timePeriod + ", amount=" + amount + ", confirmationNeeded=" + confirmationNeeded + ", startDate=" + startDate + ", resetDate=" + resetDate
                + ", remainingLimit=" + remainingLimit + "]";
    }
}
