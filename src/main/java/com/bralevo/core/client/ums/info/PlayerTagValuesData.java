package com.bralevo.core.client.ums.info;

import java.io.Serializable;

/**
 * Names a player tag whose values a request acts on.
 */
public class PlayerTagValuesData implements Serializable {
    public String name;

    public PlayerTagValuesData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PlayerTagValuesData [name=" + name + "]";
    }
}
