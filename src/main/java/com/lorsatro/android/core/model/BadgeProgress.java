package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.Map;

/**
 * A user's progress towards one badge. Jackson builds BadgeProgressImpl whenever it is asked for a
 * BadgeProgress.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = BadgeProgressImpl.class)
public interface BadgeProgress extends LorsaTroObject {

    @JsonProperty("progress")
    double getProgress();

    @JsonProperty("times_completed")
    int getTimesCompleted();

    @JsonProperty("completed_conditions")
    int getCompletedConditionsCount();

    /**
     * Keyed by condition id.
     */
    @JsonProperty("conditions")
    Map<String, ConditionProgress> getConditionsProgress();

    /**
     * Not part of the progress JSON; taken from the user's achieved badges.
     */
    @JsonIgnore
    Date getCompletedDate();

    /**
     * Keyed by reward id.
     */
    @JsonProperty("rewards")
    Map<String, RewardProgress> getRewardProgress();
}
