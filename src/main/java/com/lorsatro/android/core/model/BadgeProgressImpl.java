package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * Immutable badge progress; missing condition or reward maps become empty ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class BadgeProgressImpl implements BadgeProgress {
    private final double progress;
    private final int timesCompleted;
    private final int completedConditionsCount;
    private final Map<String, ConditionProgress> conditionsProgress;
    private final Date completedDate;
    private final Map<String, RewardProgress> rewardProgress;

    @JsonCreator
    public BadgeProgressImpl(@JsonProperty("progress") double progress,
                             @JsonProperty("times_completed") int timesCompleted,
                             @JsonProperty("completed_conditions") int completedConditionsCount,
                             @JsonProperty("conditions") Map<String, ConditionProgress> conditionsProgress,
                             @JsonProperty("rewards") Map<String, RewardProgress> rewardProgress) {
        this(progress, timesCompleted, completedConditionsCount, conditionsProgress, null, rewardProgress);
    }

    public BadgeProgressImpl(double progress, int timesCompleted, int completedConditionsCount,
                             Map<String, ConditionProgress> conditionsProgress, Date completedDate,
                             Map<String, RewardProgress> rewardProgress) {
        this.progress = progress;
        this.timesCompleted = timesCompleted;
        this.completedConditionsCount = completedConditionsCount;
        this.conditionsProgress = conditionsProgress == null ? Collections.<String, ConditionProgress>emptyMap() : conditionsProgress;
        this.completedDate = completedDate;
        this.rewardProgress = rewardProgress == null ? Collections.<String, RewardProgress>emptyMap() : rewardProgress;
    }

    /**
     * Copies the given progress and sets its completion date.
     */
    public BadgeProgressImpl(BadgeProgress badgeProgress, Date completedDate) {
        this(badgeProgress.getProgress(), badgeProgress.getTimesCompleted(), badgeProgress.getCompletedConditionsCount(),
                badgeProgress.getConditionsProgress(), completedDate, badgeProgress.getRewardProgress());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BadgeProgressImpl that = (BadgeProgressImpl) o;

        if (Double.compare(that.progress, progress) != 0) return false;
        if (timesCompleted != that.timesCompleted) return false;
        if (completedConditionsCount != that.completedConditionsCount) return false;
        if (!conditionsProgress.equals(that.conditionsProgress)) return false;
        if (completedDate != null ? !completedDate.equals(that.completedDate) : that.completedDate != null) return false;
        return rewardProgress.equals(that.rewardProgress);
    }

    @Override
    public int getCompletedConditionsCount() {
        return completedConditionsCount;
    }

    @Override
    public Date getCompletedDate() {
        return completedDate;
    }

    @Override
    public Map<String, ConditionProgress> getConditionsProgress() {
        return Collections.unmodifiableMap(conditionsProgress);
    }

    @Override
    public double getProgress() {
        return progress;
    }

    @Override
    public Map<String, RewardProgress> getRewardProgress() {
        return Collections.unmodifiableMap(rewardProgress);
    }

    @Override
    public int getTimesCompleted() {
        return timesCompleted;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(progress);
        int result = (int) (bits ^ (bits >>> 32));
        result = 31 * result + timesCompleted;
        result = 31 * result + completedConditionsCount;
        result = 31 * result + conditionsProgress.hashCode();
        result = 31 * result + (completedDate != null ? completedDate.hashCode() : 0);
        result = 31 * result + rewardProgress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BadgeProgressImpl{" +
                "progress=" + progress +
                ", timesCompleted=" + timesCompleted +
                ", completedConditionsCount=" + completedConditionsCount +
                ", conditionsProgress=" + conditionsProgress +
                ", completedDate=" + completedDate +
                ", rewardProgress=" + rewardProgress +
                '}';
    }
}
