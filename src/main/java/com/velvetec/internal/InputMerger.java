package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.List;

/**
 * Merges a work's own input with its prerequisites' outputs; a later entry overwrites a key of an
 * earlier one.
 */
public final class InputMerger {

    public InputMerger(int unused) {}

    public final Data merge(List<Data> inputs) {
        Data.Builder builder = new Data.Builder();
        for (Data input : inputs) {
            if (input != null) {
                builder.putAll(input);
            }
        }
        return builder.build();
    }
}
