/*
 * Read-only description of a field's id, name, type and description, each bound to the JSON field
 * of the same name and deserialized by Jackson as FieldSchemaImpl.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = FieldSchemaImpl.class)
public interface FieldSchema extends LorsaTroObject
{

    @JsonProperty("description")
    String getDescription();

    @JsonProperty("id")
    String getID();

    @JsonProperty("name")
    String getName();

    @JsonProperty("type")
    String getType();
}
