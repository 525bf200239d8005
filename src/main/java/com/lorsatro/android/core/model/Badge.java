package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collection;

/**
 * A badge of the application, with the rewards it grants. Jackson deserialises this interface as
 * BadgeImpl.
 */
@JsonDeserialize(as = BadgeImpl.class)
public interface Badge extends LorsaTroObject {

    @JsonProperty("_id")
    String getID();

    /**
     * No JSON property; the first entry of the rewards collection, or null.
     */
    Reward getReward();

    @JsonProperty("rewards")
    Collection<Reward> getRewards();

    /**
     * True only when the rewards collection is non-null and non-empty.
     */
    boolean hasReward();

    @JsonProperty("segmented")
    boolean isSegmented();

    boolean isSegmentedForUser(User user);
}
