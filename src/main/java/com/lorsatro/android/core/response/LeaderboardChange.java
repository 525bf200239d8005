/*
 * Immutable value with eight long counters, one points and one position value for each of four
 * windows: all-time, monthly, weekly and daily. Jackson fills them from snake_case JSON keys
 * through the annotated constructor. The getters only return the fields. equals and hashCode both
 * cover all eight counters in the same order, so two instances are equal exactly when every
 * counter matches, and their hashes then agree.
 */
package com.lorsatro.android.core.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LeaderboardChange {
    /**
     * The fields are public and final, so callers can read them directly as well as through the
     * getters, and nothing can change them after construction.
     */
    public final long allTimePoints;
    public final long monthlyPoints;
    public final long weeklyPoints;
    public final long dailyPoints;
    public final long allTimePosition;
    public final long monthlyPosition;
    public final long weeklyPosition;
    public final long dailyPosition;

    /**
     * Each parameter is bound by its JSON key rather than by position. With Jackson's default
     * settings, a key missing from the JSON gives 0 for that primitive long instead of an error.
     */
    @JsonCreator
    public LeaderboardChange(@JsonProperty("all_time_points") long allTimePoints,
                             @JsonProperty("monthly_points") long monthlyPoints,
                             @JsonProperty("weekly_points") long weeklyPoints,
                             @JsonProperty("daily_points") long dailyPoints,
                             @JsonProperty("all_time_position") long allTimePosition,
                             @JsonProperty("monthly_position") long monthlyPosition,
                             @JsonProperty("weekly_position") long weeklyPosition,
                             @JsonProperty("daily_position") long dailyPosition) {
        this.allTimePoints = allTimePoints;
        this.monthlyPoints = monthlyPoints;
        this.weeklyPoints = weeklyPoints;
        this.dailyPoints = dailyPoints;
        this.allTimePosition = allTimePosition;
        this.monthlyPosition = monthlyPosition;
        this.weeklyPosition = weeklyPosition;
        this.dailyPosition = dailyPosition;
    }

    public long getAllTimePoints() {
        return allTimePoints;
    }

    public long getMonthlyPoints() {
        return monthlyPoints;
    }

    public long getWeeklyPoints() {
        return weeklyPoints;
    }

    public long getDailyPoints() {
        return dailyPoints;
    }

    public long getAllTimePosition() {
        return allTimePosition;
    }

    public long getMonthlyPosition() {
        return monthlyPosition;
    }

    public long getWeeklyPosition() {
        return weeklyPosition;
    }

    public long getDailyPosition() {
        return dailyPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means an instance of a subclass never
        // equals a plain LeaderboardChange, even when all eight values match.
        if (o == null || getClass() != o.getClass()) return false;

        LeaderboardChange that = (LeaderboardChange) o;

        if (allTimePoints != that.allTimePoints) return false;
        if (monthlyPoints != that.monthlyPoints) return false;
        if (weeklyPoints != that.weeklyPoints) return false;
        if (dailyPoints != that.dailyPoints) return false;
        if (allTimePosition != that.allTimePosition) return false;
        if (monthlyPosition != that.monthlyPosition) return false;
        if (weeklyPosition != that.weeklyPosition) return false;
        return dailyPosition == that.dailyPosition;

    }

    @Override
    public int hashCode() {
        // Folds each 64-bit long into an int by XORing its high and low halves. For example 5L
        // gives 5 because its upper half is zero, and 4294967296L (2^32) gives 1.
        int result = (int) (allTimePoints ^ (allTimePoints >>> 32));
        // Multiplying by 31 before adding makes the hash depend on order, so swapping the weekly
        // and daily points values usually changes the result.
        result = 31 * result + (int) (monthlyPoints ^ (monthlyPoints >>> 32));
        result = 31 * result + (int) (weeklyPoints ^ (weeklyPoints >>> 32));
        result = 31 * result + (int) (dailyPoints ^ (dailyPoints >>> 32));
        result = 31 * result + (int) (allTimePosition ^ (allTimePosition >>> 32));
        result = 31 * result + (int) (monthlyPosition ^ (monthlyPosition >>> 32));
        result = 31 * result + (int) (weeklyPosition ^ (weeklyPosition >>> 32));
        result = 31 * result + (int) (dailyPosition ^ (dailyPosition >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "LeaderboardChange{" +
                "allTimePoints=" + allTimePoints +
                ", monthlyPoints=" + monthlyPoints +
                ", weeklyPoints=" + weeklyPoints +
                ", dailyPoints=" + dailyPoints +
                ", allTimePosition=" + allTimePosition +
                ", monthlyPosition=" + monthlyPosition +
                ", weeklyPosition=" + weeklyPosition +
                ", dailyPosition=" + dailyPosition +
                '}';
    }
}
