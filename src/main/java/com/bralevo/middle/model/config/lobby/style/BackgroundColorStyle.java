package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Colour is nullable; null means no colour is set.
 */
public interface BackgroundColorStyle {
    @Nullable
    String getBackgroundColor();

    void setBackgroundColor(@Nullable String backgroundColor);
}
