/*
 * Supplies a configuration string, which may be null.
 */
package com.bralevo.unified.commons.model;

import org.jetbrains.annotations.Nullable;

public interface GpasConfigContainer {
    @Nullable
    String getConfigsString();
}
