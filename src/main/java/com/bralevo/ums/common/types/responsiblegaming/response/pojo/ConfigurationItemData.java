package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import java.io.Serializable;

/**
 * Base of the responsible gaming configuration items.
 */
public abstract class ConfigurationItemData implements Serializable {

    private static final long serialVersionUID = 1L;

    public ConfigurationItemData() {
        super();
    }

    // the argument is ignored; every subclass passes 0
    public ConfigurationItemData(int ignored) {
        super();
    }

    @Override
    public String toString() {
        return "ConfigurationItemData []";
    }
}
