package com.velvetec.workmanager.datatypes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable key-value input or output of a work item; built with {@link Builder}.
 */
public final class Data {

    public final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int[] getIntArray(String key) {
        Object value = values.get(key);
        return value instanceof int[] ? ((int[]) value).clone() : null;
    }

    public static final class Builder {
        public final Map<String, Object> values = new HashMap<>();

        public Builder putBoolean(String key, boolean value) {
            values.put(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putIntArray(String key, int[] value) {
            values.put(key, value == null ? null : value.clone());
            return this;
        }

        public Builder putAll(Data data) {
            values.putAll(data.values);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
