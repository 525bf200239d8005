package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * Deserializing this interface produces ActionSettingsImpl, and unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = ActionSettingsImpl.class)
public interface ActionSettings extends LorsaTroObject {
    /**
     * @return a list of {@link ActionableEntitySchema}
     */
    @JsonProperty("entity_schemas")
    List<ActionableEntitySchema> getEntitySchemas();

    /**
     * @return the action ID
     */
    @JsonProperty("id")
    String getID();

    /**
     * @return the image URL for the action
     */
    @JsonProperty("preset_image")
    String getImageURL();

    /**
     * @return the action name
     */
    @JsonProperty("name")
    String getName();

    /**
     * @return the "past tense" of the action, according to Captain Up action conventions
     */
    @JsonProperty("past_tense")
    String getPastTense();

    /**
     * @return the number of points the player gains per action triggering
     */
    @JsonProperty("points")
    long getPoints();

    /**
     * @return the points interval of the action
     */
    @JsonProperty("points_interval")
    long getPointsInterval();

    /**
     * @return the "present progressive" of the action, according to Captain Up action conventions
     */
    @JsonProperty("present_progressive")
    String getPresentProgressiveTense();

    /**
     * @return true if the leaderboard should be updated. False otherwise
     */
    @JsonProperty("leaderboard")
    boolean hasLeaderboard();

    /**
     * @return true if the activity feed should display actions of this type, false otherwise.
     */
    @JsonProperty("show_activity")
    boolean showActivity();

    /**
     * @return true if the notification feed should display actions of this type, false otherwise.
     */
    @JsonProperty("notification")
    boolean showNotification();
}
