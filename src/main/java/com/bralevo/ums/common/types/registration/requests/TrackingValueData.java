package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * One tracking value of a player, by name.
 */
public class TrackingValueData implements IData {

    private static final long serialVersionUID = 1L;

    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TrackingValueData [name=" + name + ", value=" + value + "]";
    }
}
