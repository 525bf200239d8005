/*
 * Stand-in for the Qualtrics SDK's Properties (com.qualtrics:digital, not served here): the embedded data a survey would
 * receive, kept on the device.
 */
package com.qualtrics.digital;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Properties {
    private final Map<String, String> strings = new ConcurrentHashMap<>();

    public void setString(String key, String value) {
        if (value == null) {
            strings.remove(key);
        } else {
            strings.put(key, value);
        }
    }
}
