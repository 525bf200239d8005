package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Separate images for each orientation; either may be null.
 */
public interface BackgroundImageStyle {
    @Nullable
    String getBackgroundImageLandscape();

    void setBackgroundImageLandscape(@Nullable String backgroundImageLandscape);

    @Nullable
    String getBackgroundImagePortrait();

    void setBackgroundImagePortrait(@Nullable String backgroundImagePortrait);
}
