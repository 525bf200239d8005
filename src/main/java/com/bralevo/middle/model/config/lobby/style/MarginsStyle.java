package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Each margin is nullable, so unset and zero can be told apart.
 */
public interface MarginsStyle {
    @Nullable
    Integer getMarginLeft();

    void setMarginLeft(@Nullable Integer marginLeft);

    @Nullable
    Integer getMarginRight();

    void setMarginRight(@Nullable Integer marginRight);

    @Nullable
    Integer getMarginBottom();

    void setMarginBottom(@Nullable Integer marginBottom);

    @Nullable
    Integer getMarginTop();

    void setMarginTop(@Nullable Integer marginTop);
}
