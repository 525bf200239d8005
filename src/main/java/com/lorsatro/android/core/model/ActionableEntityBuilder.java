/*
 * Collects the fields of one actionable entity through setters that each return this builder so
 * calls can be chained, and build() turns the current values into an ActionableEntityImpl. The
 * fields are public, so they can also be set directly. Strings that are never set stay null and
 * quantity stays 0.0. The builder can be reused, because each build takes its own snapshot of the
 * extra parameters.
 */
package com.lorsatro.android.core.model;

import java.util.HashMap;
import java.util.Map;

public class ActionableEntityBuilder {
    public String description;
    public String measurement;
    public String name;
    public double quantity;
    public String type;
    public String url;
    /**
     * Putting a field name a second time replaces the earlier value, whatever its type.
     */
    public Map<String, Object> extraParameters = new HashMap<String, Object>();

    /**
     * Each entity built gets its own copy of extraParameters, so later setParameter calls
     * do not show up in entities built earlier.
     */
    public ActionableEntity build() {
        return new ActionableEntityImpl(type, name, description, url, quantity, measurement, new HashMap<String, Object>(extraParameters));
    }

    public ActionableEntityBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public ActionableEntityBuilder setMeasurement(String measurement) {
        this.measurement = measurement;
        return this;
    }

    public ActionableEntityBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ActionableEntityBuilder setParameter(String field, String value) {
        extraParameters.put(field, value);
        return this;
    }

    public ActionableEntityBuilder setQuantity(double quantity) {
        this.quantity = quantity;
        return this;
    }

    public ActionableEntityBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public ActionableEntityBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The numeric overloads box their argument, so the map keeps an Integer, Long, Float or
     * Double. An entity built with setParameter("n", 1) therefore differs from one built with
     * setParameter("n", 1L).
     */
    public ActionableEntityBuilder setParameter(String field, int value) {
        extraParameters.put(field, value);
        return this;
    }

    public ActionableEntityBuilder setParameter(String field, long value) {
        extraParameters.put(field, value);
        return this;
    }

    public ActionableEntityBuilder setParameter(String field, float value) {
        extraParameters.put(field, value);
        return this;
    }

    public ActionableEntityBuilder setParameter(String field, double value) {
        extraParameters.put(field, value);
        return this;
    }
}
