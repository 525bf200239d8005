/*
 * Read-only view of a condition's id, type and description; Jackson deserializes it as
 * ConditionImpl and binds each getter to the JSON field of the same name.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = ConditionImpl.class)
public interface Condition extends LorsaTroObject
{
    @JsonProperty("description")
    String getDescription();

    @JsonProperty("id")
    String getID();

    @JsonProperty("type")
    String getType();
}
