package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Separate image URLs for the land variant, each with its own pressed and activated state; every
 * one may be null.
 */
public interface ImageStyle extends BackgroundColorStyle, Hidable {

    @Nullable
    String getImageUrl();

    void setImageUrl(@Nullable String imageUrl);

    @Nullable
    String getImageUrlActivated();

    void setImageUrlActivated(@Nullable String imageUrlActivated);

    @Nullable
    String getImageUrlPressed();

    void setImageUrlPressed(@Nullable String imageUrlPressed);

    @Nullable
    String getImageUrlLand();

    void setImageUrlLand(@Nullable String imageUrlLand);

    @Nullable
    String getImageUrlLandPressed();

    void setImageUrlLandPressed(@Nullable String imageUrlLandPressed);

    @Nullable
    String getImageUrlLandActivated();

    void setImageUrlLandActivated(@Nullable String imageUrlLandActivated);

}
