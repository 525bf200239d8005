/*
 * Jackson-created holder for one reward data entry, with package-private, non-final fields. Values
 * are compared and hashed by their toString text, so entries whose values have different types but
 * print the same are treated as equal.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
final class RewardDataImpl implements RewardData {

    String id;
    String name;
    Object value;

    @JsonCreator
    public RewardDataImpl(@JsonProperty("id") final String id,
                          @JsonProperty("name") final String name,
                          @JsonProperty("value") final Object value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardDataImpl that = (RewardDataImpl) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // Returns true when both values are null or both print the same text. For example, Integer
        // 5 and String "5" match, but a null value matches only another null.
        return !(value != null ? (that.value == null || !value.toString().equals(that.value.toString())) : that.value != null);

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
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The hash of the value's toString text is used here, matching how equals compares values.
        result = 31 * result + (value != null ? value.toString().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardDataImpl{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
