/*
 * Builds button background drawables from a BackgroundStyle, using a gradient when one is
 * configured and a flat rectangle otherwise. The flat path works out a corner radius in pixels and
 * builds per-corner radii from four booleans. It then fills a GradientDrawable with either a
 * state-dependent ColorStateList or a single color, and adds an optional border. Missing pressed
 * and selected colors are derived from the normal color, and a missing disabled color reuses it.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.CornerRadiusStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils

fun createButtonBackgroundDrawable(
    context: Context,
    style: BackgroundStyle,
    topLeft: Boolean,
    topRight: Boolean,
    bottomRight: Boolean,
    bottomLeft: Boolean
): Drawable {
    // Any non-null gradientStyle sends the style to the gradient builder, and only otherwise is
    // the flat rectangle built.
    return if (style.gradientStyle != null) {
        createGradientDrawable(context, style, topLeft, topRight, bottomRight, bottomLeft)
    } else {
        createRectangleDrawable(context, style, topLeft, topRight, bottomRight, bottomLeft)
    }
}

/** The same background as createButtonBackgroundDrawable(context, ...), for this context. */
@JvmName("createButtonBackgroundDrawableFor")
fun Context.createButtonBackgroundDrawable(
    style: BackgroundStyle,
    topLeft: Boolean,
    topRight: Boolean,
    bottomRight: Boolean,
    bottomLeft: Boolean
): Drawable = createButtonBackgroundDrawable(this, style, topLeft, topRight, bottomRight, bottomLeft)

/**
 * Java callers also get an overload without stateful, where stateful defaults to true.
 */
@JvmOverloads
fun createRectangleDrawable(
    style: BackgroundStyle,
    topLeft: Boolean,
    topRight: Boolean,
    bottomRight: Boolean,
    bottomLeft: Boolean,
    cornerRadius: Float,
    stateful: Boolean = true
): Drawable {
    val backgroundColor = style.backgroundColor
    val backgroundPressedColor = style.backgroundPressedColor
    val buttonColorDisabled = style.buttonColorDisabled

    val normalColor = parseColor(backgroundColor)
    val pressedColor =
        if (backgroundPressedColor == null) normalColor.createDarkerColor() else parseColor(
            backgroundPressedColor
        )
    val selectedColor =
        if (style.buttonSelectedColor == null) normalColor.createDarkerColor() else parseColor(
            style.buttonSelectedColor
        )
    // With no disabled color configured, a disabled button keeps its normal color.
    val disabledColor =
        if (buttonColorDisabled == null) normalColor else parseColor(buttonColorDisabled)

    val radii = createCornerRadii(topLeft, topRight, bottomRight, bottomLeft, cornerRadius)

    return GradientDrawable().apply {
        cornerRadii = radii
        if (stateful) {
            // ColorStateList uses the first state set that matches the view's state, so this order
            // matters. A selected view shows selectedColor even when it is also disabled or
            // pressed, and entries after a matching one are never reached.
            color = ColorStateList(
                arrayOf(
                    selectedState,
                    disabledState,
                    pressedState,
                    normalState
                ),
                intArrayOf(
                    selectedColor,
                    disabledColor,
                    pressedColor,
                    normalColor
                )
            )
        } else {
            // With stateful false, the drawable shows normalColor in every state.
            setColor(ColorStateList.valueOf(normalColor))
        }

        val borderSize = style.borderSize
        val borderColor = style.borderColor

        // A stroke is drawn only when the size is positive and a color is given. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        if (borderSize != null && borderSize > 0 && borderColor != null) {
            setStroke(borderSize, Color.parseColor(borderColor))
        }
    }
}

/**
 * Returns style.cornerRadius passed through AndroidUtils.dpToPixels when it is set. Otherwise it
 * returns the R.dimen.corner_radius dimension, which getDimension already gives in pixels.
 */
fun getCornerRadius(context: Context, style: CornerRadiusStyle): Float {
    var cornerRadius: Float
    if (style.cornerRadius != null) {
        cornerRadius = AndroidUtils.dpToPixels(context, style.cornerRadius!!).toFloat()
    } else {
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
    }
    return cornerRadius
}

/**
 * Uses the context only to resolve the corner radius, and the resulting drawable is always
 * stateful.
 */
fun createRectangleDrawable(
    context: Context,
    style: BackgroundStyle,
    topLeft: Boolean,
    topRight: Boolean,
    bottomRight: Boolean,
    bottomLeft: Boolean
): Drawable {
    return createRectangleDrawable(
        style,
        topLeft,
        topRight,
        bottomRight,
        bottomLeft,
        getCornerRadius(context, style)
    )
}
