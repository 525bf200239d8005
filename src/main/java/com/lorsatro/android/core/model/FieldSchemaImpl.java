/*
 * Holds one field description with an id, type, description and name, filled in by Jackson from
 * JSON through the annotated constructor while other JSON keys are skipped. Its getters serve
 * RewardTypeProperty, and equals, hashCode and toString all cover the same four fields.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
class FieldSchemaImpl implements RewardTypeProperty {
    private final String id;
    private final String type;
    private final String description;
    private final String name;

    /**
     * Jackson binds arguments by the JSON key in each annotation; a key absent from the input
     * leaves its field null, and its getter then returns null.
     */
    @JsonCreator
    public FieldSchemaImpl(@JsonProperty("id") String id,
                           @JsonProperty("type") String type,
                           @JsonProperty("description") String description,
                           @JsonProperty("name") String name){
        this.id = id;
        this.type = type;
        this.description = description;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps any subclass instance unequal to a plain FieldSchemaImpl,
        // even with the same four values.
        if (o == null || getClass() != o.getClass()) return false;
        FieldSchemaImpl that = (FieldSchemaImpl) o;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0 in the 31-based hash; for example id "a" (hash 97) with the
        // other three null gives 97·31·31·31 = 2889727.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FieldSchemaImpl{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
