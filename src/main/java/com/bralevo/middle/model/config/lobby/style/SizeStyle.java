package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * A single nullable size value.
 */
public interface SizeStyle {
    @Nullable
    Integer getGenericSize();

    void setGenericSize(@Nullable Integer genericSize);
}
