package com.bralevo.core.client.ums.info;

import java.io.Serializable;

/**
 * One player tag: its name, type and value.
 */
public class PlayerTagData implements Serializable {
    public String name;
    public String type;
    public String value;

    public PlayerTagData() {
    }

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
