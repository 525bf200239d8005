package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * A player tag named in a set or remove request, with its value.
 */
public class PlayerTagEntryData implements IData {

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
        return "PlayerTagEntryData [name=" + name + ", value=" + value + "]";
    }
}
