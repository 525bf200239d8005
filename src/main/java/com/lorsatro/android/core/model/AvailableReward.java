package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;

/**
 * A reward the user may claim, keyed by the reward's id; each timestamp is one claim that is
 * still open. Jackson builds AvailableRewardImpl whenever it is asked for an AvailableReward.
 */
@JsonDeserialize(as = AvailableRewardImpl.class)
public interface AvailableReward extends LorsaTroObject {

    @JsonProperty("id")
    String getID();

    @JsonProperty("timestamps")
    List<Date> getTimestamps();
}
