package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * Defines an actionable entity schema. A schema specifies the required parameters
 * for actions of a given type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as = ActionableEntitySchemaImpl.class)
public interface ActionableEntitySchema extends LorsaTroObject {

    /**
     * Gets the determiner (article) for the entities of the type that this schema represents.
     *
     * @return the determiner for the entities of this type
     */
    @JsonProperty("determiner")
    String getDeterminer();

    /**
     * Gets a list of {@link FieldSchema} objects that specify the required parameters.
     *
     * @return the list of field schemas for the type that this schema represents.
     */
    @JsonProperty("field_schemas")
    List<FieldSchema> getFieldSchemas();

    /**
     * Gets the unique application-specific ID for this schema.
     * @return the unique application-specific ID for this schema
     */
    @JsonProperty("id")
    String getID();

    /**
     * Gets the name of entities of the type that this schema represents.
     *
     * @return the name of the entities of the type that this schema represents
     */
    @JsonProperty("name")
    String getName();

    /**
     * Gets the plural for the entities of the type that this schema represents.
     *
     * @return the plural for the entities of the type that this schema represents
     */
    @JsonProperty("plural")
    String getPlural();

}
