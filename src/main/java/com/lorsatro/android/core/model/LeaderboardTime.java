/*
 * Names four leaderboard periods, each carrying a position key and a ranking request key; toString
 * gives the position key, and Jackson reads either key back.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum LeaderboardTime {
    ALL_TIME("all_time_position", "all_time_ranking"),
    MONTHLY("monthly_position", "monthly_ranking"),
    WEEKLY("weekly_position", "weekly_ranking"),
    DAILY("daily_position", "daily_ranking");

    public final String value;
    public final String requestParam;

    LeaderboardTime(String value, String requestParam){
        this.value = value;
        this.requestParam = requestParam;
    }

    @Override
    public String toString() {
        return value;
    }

    public String getRequestParam() {
        return requestParam;
    }


    @JsonCreator
    public static LeaderboardTime fromValue(final String text){
        for (LeaderboardTime lt : values()){
            if ( lt.value.equals(text) || lt.requestParam.equals(text) ) return lt;
        }
        return null;
    }
}
