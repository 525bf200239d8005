package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * One custom parameter of a get-URLs request, as a key and its value.
 */
public class GetUrls2KeyValueData implements IData {

    private static final long serialVersionUID = 1L;

    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GetUrls2KeyValueData [key=" + key + ", value=" + value + "]";
    }
}
