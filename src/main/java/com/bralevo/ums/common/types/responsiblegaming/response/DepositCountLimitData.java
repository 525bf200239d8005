/*
 * Plain data holder for a deposit-count limit: the configured limit and how much of it remains,
 * together with the period name and the dates that start, bound and reset that period. Every field
 * is public and nullable, and the getters and setters only read or assign, so an instance can be
 * filled field by field or through the accessors in any order.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class DepositCountLimitData implements IData {

    private static final long serialVersionUID = 1L;

    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format or their
     * order against one another.
     */
    public String endDate;
    /**
     * Boxed Integer, so an absent value stays null instead of defaulting to zero, and code that
     * unboxes it must handle null.
     */
    public Integer limit;
    public String periodStartDate;
    public Integer remainingLimit;
    public String resetDate;
    public String startDate;
    public String timePeriod;

    public String getEndDate() {
        return endDate;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getPeriodStartDate() {
        return periodStartDate;
    }

    public Integer getRemainingLimit() {
        return remainingLimit;
    }

    public String getResetDate() {
        return resetDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPeriodStartDate(String periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public void setRemainingLimit(Integer remainingLimit) {
        this.remainingLimit = remainingLimit;
    }

    public void setResetDate(String resetDate) {
        this.resetDate = resetDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }


    @Override
    public String toString() {
        // The text lists fields in a different order from their declaration, counts first and then
        // period and dates; StringBuilder.append prints a null field as the word null.
        return new StringBuilder("DepositCountLimitData [limit=").append(limit)
                .append(", remainingLimit=").append(remainingLimit)
                .append(", timePeriod=").append(timePeriod)
                .append(", startDate=").append(startDate)
                .append(", resetDate=").append(resetDate)
                .append(", endDate=").append(endDate)
                .append(", periodStartDate=").append(periodStartDate)
                .append("]")
                .toString();
    }

}
