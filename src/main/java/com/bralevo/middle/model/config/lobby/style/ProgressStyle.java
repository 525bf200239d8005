package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.Nullable;

/**
 * Declares its own corner radius instead of extending CornerRadiusStyle.
 */
public interface ProgressStyle extends BackgroundColorStyle {
    @Nullable
    Integer getCornerRadius();

    void setCornerRadius(@Nullable Integer cornerRadius);

    @Nullable
    String getProgressActiveColor();

    void setProgressActiveColor(@Nullable String progressActiveColor);

    @Nullable
    String getProgressColor();

    void setProgressColor(@Nullable String progressColor);
}
