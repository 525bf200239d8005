package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

/**
 * One sort key of a leaderboard listing and its direction.
 */
public class SortOption implements IInfo {
    public String field;
    public Boolean ascending;

    public String getField() {
        return field;
    }

    public Boolean getAscending() {
        return ascending;
    }

    public SortOption setField(String field) {
        this.field = field;
        return this;
    }

    public SortOption setAscending(Boolean ascending) {
        this.ascending = ascending;
        return this;
    }

    @Override
    public String toString() {
        return "SortOption{field='" + field + "', ascending=" + ascending + "}";
    }
}
