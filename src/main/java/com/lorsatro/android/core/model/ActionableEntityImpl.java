/*
 * Holds one actionable entity as final fields set once by the constructor, which Jackson can also
 * call with the JSON property names. The extra-parameters map is stored as passed, not copied, so
 * the caller's later changes to that map show through. Callers, however, only get a read-only view
 * of it. equals and hashCode use the same seven fields, so equal entities hash alike.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

/**
 * The default implementation for the {@link ActionableEntity} interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
final class ActionableEntityImpl implements ActionableEntity {

    /** The quantity for the actionable entity. */
    private final double quantity;
    /** The type for the actionable entity.     */
    private final String type;
    /** The name for the actionable entity.     */
    private final String name;
    /** The description for the actionable entity. */
    private final String description;
    /** The URL for the actionable entity.      */
    private final String url;
    /** The measurement of the actionable entity.  */
    private final String measurement;
    /** The actionable entity extra parameters. */
    private final Map<String, Object> extraParameters;

    /**
     * Jackson maps JSON keys to arguments by the annotated names, so a key such as
     * "extra_parameters" fills the map, not unrelated top-level keys.
     */
    @JsonCreator
    public ActionableEntityImpl(
            @JsonProperty("type") String type,
            @JsonProperty("name") String name,
            @JsonProperty("description") String description,
            @JsonProperty("url") String url,
            @JsonProperty("quantity") double quantity,
            @JsonProperty("measurement") String measurement,
            @JsonProperty("extra_parameters") Map<String, Object> extraParameters
    ) {
        this.type = type;
        this.name = name;
        this.description = description;
        this.url = url;
        this.quantity = quantity;
        this.measurement = measurement;
        this.extraParameters = extraParameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so another ActionableEntity implementation with
        // identical values is never equal to this one.
        if ((o == null) || (ActionableEntityImpl.class != o.getClass())) {
            return false;
        }

        final ActionableEntityImpl that = (ActionableEntityImpl) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits hashing below.
        if (Double.compare(that.quantity, quantity) != 0) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        if (measurement != null ? !measurement.equals(that.measurement) : that.measurement != null) {
            return false;
        }
        // The extra parameters are compared entry by entry, so Integer 1 and Long 1 under the same
        // key make the entities unequal.
        return extraParameters != null ? extraParameters.equals(that.extraParameters) : that.extraParameters == null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Map<String, Object> getExtraParameters() {
        // A null map stays null rather than becoming an empty map.
        if (extraParameters == null) {
            return null;
        }
        // Writes through the view throw UnsupportedOperationException, but changes to the
        // underlying map still show.
        return Collections.unmodifiableMap(extraParameters);
    }

    @Override
    public String getMeasurement() {
        return measurement;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getQuantity() {
        return quantity;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        // Each field is folded in as result = 31 * result + fieldHash, with null counting as 0, so
        // the field order matters.
        result = type != null ? type.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        temp = Double.doubleToLongBits(quantity);
        // The 64-bit pattern is folded to 32 bits by XORing its halves. 0.0 contributes 0, but
        // -0.0 (sign bit only) contributes -2147483648.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (measurement != null ? measurement.hashCode() : 0);
        result = 31 * result + (extraParameters != null ? extraParameters.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as 'null', which looks the same as the four-letter string "null".
        return "ActionableEntityImpl{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                ", quantity=" + quantity +
                ", measurement='" + measurement + '\'' +
                ", extraParameters=" + extraParameters +
                '}';
    }
}
