package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gradients per state; the selected-state gradient has no setter here.
 */
public interface GradientBackgroundStyle extends CornerRadiusStyle {
    @Nullable
    GradientStyle getGradientStyle();

    void setGradientStyle(@Nullable GradientStyle gradientStyle);

    @Nullable
    GradientStyle getGradientStylePressed();

    void setGradientStylePressed(@Nullable GradientStyle gradientStylePressed);

    @Nullable
    GradientStyle getGradientStyleSelected();

    @Nullable
    GradientStyle getGradientStyleDisabled();

    void setGradientStyleDisabled(@Nullable GradientStyle gradientStyleDisabled);

    boolean getGradientPresent();

    /**
     * Default body for getGradientPresent on the Java side.
     */
    final class DefaultImpls {
        public static boolean getGradientPresent(@NotNull GradientBackgroundStyle gradientBackgroundStyle) {
            // The pressed and disabled gradients do not count, so a style with only those reports
            // false.
            return gradientBackgroundStyle.getGradientStyle() != null || gradientBackgroundStyle.getGradientStyleSelected() != null;
        }
    }

}
