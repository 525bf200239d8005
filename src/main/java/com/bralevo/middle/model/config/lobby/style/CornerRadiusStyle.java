package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Radius is nullable; null means no radius is set.
 */
public interface CornerRadiusStyle {

    @Nullable
    Integer getCornerRadius();

    void setCornerRadius(@Nullable Integer cornerRadius);
}
