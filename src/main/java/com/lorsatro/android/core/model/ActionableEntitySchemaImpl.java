package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Default implementation of {@link ActionableEntitySchema}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActionableEntitySchemaImpl implements ActionableEntitySchema {

    /**
     * The field schemas as specified during construction.
     */
    private final List<FieldSchema> fieldSchemas;
    /**
     * The determiner as specified during construction.
     */
    private final String determiner;
    /**
     * The name as specified during construction.
     */
    private final String name;
    /**
     * The plural as specified during construction.
     */
    private final String plural;
    /**
     * The ID as specified during construction.
     */
    private final String id;

    /**
     * Instantiates a new ActionableEntitySchemaImpl object.
     *
     * @param id           the unique application-specific ID for this schema
     * @param determiner   the determiner (article) for the entities of the type this schema represents
     * @param name         the name of entities of the type that this schema represents
     * @param plural       the plural for the entities of the type that this schema represents
     * @param fieldSchemas a list of {@link FieldSchema} objects that specify the required parameters
     */
    @JsonCreator
    public ActionableEntitySchemaImpl(
            @JsonProperty("id") String id,
            @JsonProperty("determiner") String determiner,
            @JsonProperty("name") String name,
            @JsonProperty("plural") String plural,
            @JsonProperty("field_schemas") List<FieldSchema> fieldSchemas
    ) {
        // The list is stored as given, with no copy and no null check, so the caller still shares
        // it with this object.
        this.id = id;
        this.determiner = determiner;
        this.name = name;
        this.plural = plural;
        this.fieldSchemas = fieldSchemas;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass(), so a subclass instance never equals an instance of this class, keeping
        // the relation symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ActionableEntitySchemaImpl that = (ActionableEntitySchemaImpl) o;
        // Fields are compared with null-safe equality in the same order they are hashed in
        // hashCode.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (determiner != null ? !determiner.equals(that.determiner) : that.determiner != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (plural != null ? !plural.equals(that.plural) : that.plural != null) return false;
        // List equality is order-sensitive, so the same field schemas in a different order make
        // two schemas unequal.
        return fieldSchemas != null ? fieldSchemas.equals(that.fieldSchemas) : that.fieldSchemas == null;

    }

    @Override
    public
    String getDeterminer() {
        return determiner;
    }

    @Override
    public
    List<FieldSchema> getFieldSchemas() {
        // Returns the stored list itself, so a caller can change this schema's field schemas
        // through it.
        return fieldSchemas;
    }

    @Override
    public
    String getID() {
        return id;
    }

    @Override
    public
    String getName() {
        return name;
    }

    @Override
    public
    String getPlural() {
        return plural;
    }

    @Override
    public int hashCode() {
        // Every field used in equals goes into the hash, with null counted as 0, so equal schemas
        // always hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (determiner != null ? determiner.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (plural != null ? plural.hashCode() : 0);
        // Order-sensitive like List.equals, which keeps the hash consistent with equals.
        result = 31 * result + (fieldSchemas != null ? fieldSchemas.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActionableEntitySchemaImpl{" +
                "id='" + id + '\'' +
                ", determiner='" + determiner + '\'' +
                ", name='" + name + '\'' +
                ", plural='" + plural + '\'' +
                ", fieldSchemas=" + fieldSchemas +
                '}';
    }
}
