package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * One player tag: its name, type and value.
 */
public class PlayerTagData implements IData {

    private static final long serialVersionUID = 1L;

    public String name;
    public String type;
    public String value;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PlayerTagData [name=" + name + ", type=" + type + ", value=" + value + "]";
    }
}
