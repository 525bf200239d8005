package com.bralevo.middle.model.config.lobby.style;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds colours for the page indicator circles to the background style.
 */
public interface PageBackgroundStyle extends BackgroundStyle {

    @Nullable
    String getPageControlCircleColor();

    void setPageControlCircleColor(@Nullable String pageControlCircleColor);

    @Nullable
    String getPageControlSelectedColor();

    void setPageControlSelectedColor(@Nullable String pageControlSelectedColor);


    /**
     * Passes through to the parent default implementations so both interfaces give the same
     * result.
     */
    final class DefaultImpls {
        public static boolean anyCornerIsRounded(@NotNull PageBackgroundStyle pageBackgroundStyle) {
            return BackgroundStyle.DefaultImpls.anyCornerIsRounded(pageBackgroundStyle);
        }

        public static boolean getGradientPresent(@NotNull PageBackgroundStyle pageBackgroundStyle) {
            return GradientBackgroundStyle.DefaultImpls.getGradientPresent(pageBackgroundStyle);
        }

    }

}
