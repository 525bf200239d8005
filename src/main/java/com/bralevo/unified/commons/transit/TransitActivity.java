/*
 * Receives a TransitAction for the implementing component to carry out.
 */
package com.bralevo.unified.commons.transit;

import org.jetbrains.annotations.NotNull;

public interface TransitActivity {
    void transitAction(@NotNull TransitAction action);
}
