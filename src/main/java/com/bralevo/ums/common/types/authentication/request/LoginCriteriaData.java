package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.core.common.types.api.IData;

/**
 * Search criteria of a player logins search: the period.
 */
public class LoginCriteriaData implements IData {

    private static final long serialVersionUID = 1L;

    public String startDate;
    public String endDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        return "LoginCriteriaData [startDate=" + startDate + ", endDate=" + endDate + "]";
    }
}
