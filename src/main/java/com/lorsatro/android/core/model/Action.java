package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.Map;

/**
 * Represents an action in the Captain Up Engine
 */
@JsonDeserialize(as = ActionImpl.class)
public interface Action extends LorsaTroObject {
    /**
     * @return the currencies awarded to the player
     */
    @JsonProperty("currencies")
    Map<String, Currency> getCurrencies();

    /**
     * @return the underlying {@link ActionableEntity}
     */
    @JsonProperty("entity")
    ActionableEntity getEntity();

    /**
     * @return the Captain Up unique ID
     */
    @JsonProperty("_id")
    String getID();

    /**
     * @return the action name
     */
    @JsonProperty("name")
    String getName();

    /**
     * @return the identifier of the player who sent this action
     */
    @JsonProperty("player_id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    String getPlayerId();

    /**
     * @return The Action's date, serialized as a UTC timestamp string
     */
    @JsonProperty("timestamp")
    @JsonFormat(shape = JsonFormat.Shape.STRING, locale = "en", timezone = "UTC", pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    Date getTimestamp();
}
