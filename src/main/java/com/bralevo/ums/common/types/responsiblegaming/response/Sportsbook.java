package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * Self exclusion state of the sportsbook product.
 */
public class Sportsbook implements IData {

    private static final long serialVersionUID = 1L;

    public Boolean excluded;
    public String endDate;

    public Boolean getExcluded() {
        return excluded;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setExcluded(Boolean excluded) {
        this.excluded = excluded;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        return "Sportsbook [excluded=" + excluded + ", endDate=" + endDate + "]";
    }
}
