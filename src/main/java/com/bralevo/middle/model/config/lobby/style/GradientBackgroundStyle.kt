package com.bralevo.middle.model.config.lobby.style

/**
 * Gradients per state; the selected-state gradient has no setter here.
 */
interface GradientBackgroundStyle : CornerRadiusStyle {
    var gradientStyle: GradientStyle?

    var gradientStylePressed: GradientStyle?

    val gradientStyleSelected: GradientStyle?

    var gradientStyleDisabled: GradientStyle?

    /**
     * The pressed and disabled gradients do not count, so a style with only those reports false.
     */
    val gradientPresent: Boolean
        get() = gradientStyle != null || gradientStyleSelected != null
}
