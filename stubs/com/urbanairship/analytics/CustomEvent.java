/*
 * Stand-in for Urban Airship's CustomEvent (urbanairship-core, not served here): a named event with string properties.
 */
package com.urbanairship.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent extends Event {
    private final String name;
    private final Map<String, String> properties;

    private CustomEvent(Builder builder) {
        name = builder.name;
        properties = new LinkedHashMap<>(builder.properties);
    }

    @Override
    public String toString() {
        return name + " " + properties;
    }

    public static class Builder {
        private final String name;
        private final Map<String, String> properties = new LinkedHashMap<>();

        public Builder(String eventName) {
            name = eventName;
        }

        public Builder addProperty(String name, String value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() {
            return new CustomEvent(this);
        }
    }
}
