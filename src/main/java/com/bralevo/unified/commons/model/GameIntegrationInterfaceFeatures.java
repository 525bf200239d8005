/*
 * Both sets are final and start empty. The getters return the fields themselves, so callers fill
 * and read them in place.
 */
package com.bralevo.unified.commons.model;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the simple and priority features of the game integration interface
 */
public final class GameIntegrationInterfaceFeatures {
    @NotNull
    public final HashSet<String> simpleFeatures = new HashSet<>();

    /**
     * Each entry is a List of strings. HashSet compares lists by content, so two lists with equal
     * elements in the same order count as one entry.
     */
    @NotNull
    public final HashSet<List<String>> priorityFeatures = new HashSet<>();

    @NotNull
    public final HashSet<List<String>> getPriorityFeatures() {
        return this.priorityFeatures;
    }

    @NotNull
    public final HashSet<String> getSimpleFeatures() {
        return this.simpleFeatures;
    }
}
