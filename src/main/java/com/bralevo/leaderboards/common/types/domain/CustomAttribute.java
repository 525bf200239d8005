/*
 * A name/value pair of strings with fluent setters and value-based equality. Either part may be
 * null, and two attributes are equal when both names and both values match, with a null matching
 * only a null.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

/**
 * A custom attribute, given as a name and a value.
 */
public class CustomAttribute implements IInfo {

    /**
     * The no-argument form leaves both fields null until they are assigned directly or through the
     * setters.
     */
    public CustomAttribute() {
    }
    /** The name of the custom attribute */
    public String name;

    /** The value of the custom attribute */
    public String value;

    public CustomAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public CustomAttribute setName(String name) {
        this.name = name;
        return this;
    }

    public CustomAttribute setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        CustomAttribute that = (CustomAttribute) o;

        if (null != name ? !name.equals(that.name) : null != that.name) return false;
        return null != value ? value.equals(that.value) : null == that.value;
    }

    @Override
    public int hashCode() {
        // For example, name "a" with a null value gives 97, then 31 * 97 + 0 = 3007.
        int result = null != name ? name.hashCode() : 0;
        result = 31 * result + (null != value ? value.hashCode() : 0);
        return result;
    }
}
