/*
 * A reward type as read from JSON, built by Jackson as RewardTypeImpl. Its getters map to the keys
 * _id, name, description, preset_image, active and properties, the last being a list of
 * RewardTypeProperty.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = RewardTypeImpl.class)
public interface RewardType extends LorsaTroObject {

    @JsonProperty("description")
    String getDescription();

    @JsonProperty("_id")
    String getID();

    @JsonProperty("preset_image")
    String getImageURL();

    @JsonProperty("name")
    String getName();

    @JsonProperty("properties")
    List<RewardTypeProperty> getProperties();

    @JsonProperty("active")
    boolean isActive();

}
