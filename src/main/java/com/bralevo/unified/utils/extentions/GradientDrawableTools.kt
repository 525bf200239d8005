/*
 * Turns lobby style settings into view backgrounds. The main path reads a BackgroundStyle and
 * works out an orientation and a color array for each state, falling back to the normal state
 * where values are missing. createDrawable wraps each color array in a rectangular PaintDrawable,
 * the same corner radii are applied to every state, and the state drawables are registered in a
 * StateListDrawable. Each PaintDrawable gets a shader factory whose resize callback receives the
 * drawable's width and height and builds the gradient from them through getLinearGradient. A
 * separate overload builds a simple two-color GradientDrawable from one color string.
 */
package com.bralevo.unified.utils.extentions

import java.util.Locale
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape

import androidx.core.graphics.ColorUtils

import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.GradientStyle
import com.bralevo.unified.commons.AndroidUtils

/**
 * Returns a new array of the same length with each color passed through createDarkerColor; the
 * input is left unchanged, and an empty input gives an empty result.
 */
fun createDarkerColors(colors: IntArray): IntArray {
    val darkColors = IntArray(colors.size)
    for (j in colors.indices) {
        darkColors[j] = colors[j].createDarkerColor()
    }
    return darkColors
}

/**
 * Returns null when colors is null, which lets the state-list builder leave that state out.
 * Otherwise the result is a plain rectangle painted by a shader factory, so the gradient follows
 * the drawable's bounds rather than fixed coordinates; positions that end up null or too short are
 * evenly spaced by getLinearGradient.
 */
fun createDrawable(
    colors: IntArray?,
    orientation: GradientDrawable.Orientation,
    style: GradientStyle?
): PaintDrawable? {
    var drawable: PaintDrawable? = null
    if (colors != null) {
        drawable = PaintDrawable()
        drawable.shape = RectShape()
        val positions = style?.gradientPositions?.orderedContent
        val factory = getShaderFactoryForOrientationPositionsAndColors(
            orientation,
            AndroidUtils.convertToFloatArray(positions),
            colors
        )
        drawable.shaderFactory = factory
    }
    return drawable
}

/**
 * Passes applyToAll as every one of the four corner flags, so all corners get the same treatment
 * from createCornerRadii.
 */
fun createGradientDrawable(
    context: Context,
    style: BackgroundStyle,
    applyToAll: Boolean
): StateListDrawable {
    return createGradientDrawable(context, style, applyToAll, applyToAll, applyToAll, applyToAll)
}

/**
 * Orientation names are upper-cased with Locale.ROOT and looked up with valueOf, so "tl_br"
 * becomes TL_BR; a name that matches no GradientDrawable.Orientation constant throws
 * IllegalArgumentException.
 */
fun createGradientDrawable(
    context: Context,
    style: BackgroundStyle,
    topLeft: Boolean = false,
    topRight: Boolean = false,
    bottomLeft: Boolean = false,
    bottomRight: Boolean = false
): StateListDrawable {
    val normalStyle = style.gradientStyle
    val pressedStyle = style.gradientStylePressed
    val selectedStyle = style.gradientStyleSelected
    val disabledStyle = style.gradientStyleDisabled
    val disabledColor = style.buttonColorDisabled

    var normalOrientationName = normalStyle?.gradientOrientation
    // Pressed, selected and disabled orientation names fall back to the normal name when their own
    // style omits one; only the normal orientation has a hard default of TOP_BOTTOM.
    var pressedOrientationName = pressedStyle?.gradientOrientation ?: normalOrientationName
    var selectedOrientationName = selectedStyle?.gradientOrientation ?: normalOrientationName
    var disabledOrientationName = disabledStyle?.gradientOrientation ?: normalOrientationName

    var gradientNormalOrientation = if (normalOrientationName != null)
        GradientDrawable.Orientation.valueOf(normalOrientationName.uppercase(Locale.ROOT)) else
        GradientDrawable.Orientation.TOP_BOTTOM
    var gradientPressedOrientation = if (pressedOrientationName != null)
        GradientDrawable.Orientation.valueOf(pressedOrientationName.uppercase(Locale.ROOT)) else
        null
    var gradientSelectedOrientation = if (selectedOrientationName != null)
        GradientDrawable.Orientation.valueOf(selectedOrientationName.uppercase(Locale.ROOT)) else
        gradientNormalOrientation
    var gradientDisabledOrientation = if (disabledOrientationName != null)
        GradientDrawable.Orientation.valueOf(disabledOrientationName.uppercase(Locale.ROOT)) else
        null

    var disabledColors: IntArray? = null
    var normalColors: IntArray? = null
    var pressedColors: IntArray? = null
    var selectedColors: IntArray? = null

    // A single disabled button color becomes a one-element array, which getLinearGradient later
    // repeats into a solid two-stop gradient; a disabled gradient color list, if present, replaces
    // it.
    if (disabledColor != null) {
        disabledColors = IntArray(1)
        disabledColors[0] = Color.parseColor(disabledColor)
    }

    val gradientNormalColors =
        normalStyle?.gradientColors?.orderedContent?.toTypedArray()
    val gradientPressedColors =
        pressedStyle?.gradientColors?.orderedContent?.toTypedArray()
    val gradientSelectedColors =
        selectedStyle?.gradientColors?.orderedContent?.toTypedArray()
    val gradientDisabledColors =
        disabledStyle?.gradientColors?.orderedContent?.toTypedArray()

    if (gradientDisabledColors != null)
        disabledColors = AndroidUtils.parseColors(gradientDisabledColors)

    if (gradientSelectedColors != null) {
        selectedColors = AndroidUtils.parseColors(gradientSelectedColors)
    }

    // An ordered color list in the normal style takes priority over start and end colors, and
    // pressed colors then default to a darker copy of that list, so three normal colors give three
    // darker pressed colors.
    if (gradientNormalColors != null) {
        normalColors = AndroidUtils.parseColors(gradientNormalColors)
        pressedColors = if (gradientPressedColors != null)
            AndroidUtils.parseColors(gradientPressedColors) else
            createDarkerColors(normalColors)
    } else {
        // Fallback with exactly two stops per state: a missing end color reuses the start color,
        // and a missing pressed start or end is made by darkening the matching normal color.
        val gradientNormalStartColor = normalStyle?.gradientStartColor
        var gradientNormalEndColor = normalStyle?.gradientEndColor ?: gradientNormalStartColor
        val gradientPressedStartColor = pressedStyle?.gradientStartColor
        val gradientPressedEndColor = pressedStyle?.gradientEndColor
        val gradientSelectedStartColor = selectedStyle?.gradientStartColor
        var gradientSelectedEndColor =
            selectedStyle?.gradientEndColor ?: gradientSelectedStartColor

        val gradientStartColor = gradientNormalStartColor.parseColor()
        val gradientEndColor = gradientNormalEndColor.parseColor()

        val gradientPressedStartColorParsed: Int =
            if (gradientPressedStartColor != null)
                gradientPressedStartColor.parseColor()
            else
                gradientStartColor.createDarkerColor()

        val gradientPressedEndColorParsed: Int =
            if (gradientPressedEndColor != null)
                gradientPressedEndColor.parseColor()
            else
                gradientEndColor.createDarkerColor()

        var gradientSelectedStartColorParsed: Int? = null
        var gradientSelectedEndColorParsed: Int? = null

        if (gradientSelectedStartColor != null) {
            gradientSelectedStartColorParsed = gradientSelectedStartColor.parseColor()
        }
        gradientSelectedEndColorParsed = gradientSelectedEndColor?.parseColor()

        val normalColorsArray = IntArray(2)
        normalColorsArray[0] = gradientStartColor
        normalColorsArray[1] = gradientEndColor

        val pressedColorsArray = IntArray(2)
        pressedColorsArray[0] = gradientPressedStartColorParsed
        pressedColorsArray[1] = gradientPressedEndColorParsed

        normalColors = normalColorsArray
        pressedColors = pressedColorsArray

        // When a selected start color is set, this pair replaces any selected colors parsed from a
        // list above; the end falls back to the start, which gives a solid fill.
        if (gradientSelectedStartColorParsed != null) {
            val selectedColorsArray = IntArray(2)
            selectedColorsArray[0] = gradientSelectedStartColorParsed
            selectedColorsArray[1] = gradientSelectedEndColorParsed ?: gradientSelectedStartColorParsed
            selectedColors = selectedColorsArray
        }
    }

    // Each state is built with its own orientation, which falls back to the normal one.
    val drawableNormal =
        createDrawable(normalColors, gradientNormalOrientation, normalStyle)
    // Gradient positions for every state, pressed included, are read from normalStyle, so the
    // per-state styles only change colors and orientation.
    val drawablePressed =
        createDrawable(pressedColors, gradientPressedOrientation ?: gradientNormalOrientation, normalStyle)
    val drawableSelected =
        createDrawable(selectedColors, gradientSelectedOrientation, normalStyle)
    // Disabled falls back to the normal colors, so a disabled entry is added whenever a normal one
    // is.
    val drawableDisabled = createDrawable(
        if (disabledColors != null) disabledColors else normalColors,
        gradientDisabledOrientation ?: gradientNormalOrientation,
        normalStyle
    )

    val cornerRadius = getCornerRadius(context, style)
    val radii = createCornerRadii(
        topLeft,
        topRight,
        bottomLeft,
        bottomRight,
        cornerRadius
    )

    // All four state drawables share one radii array, computed once from the style.
    drawableNormal?.setCornerRadii(radii)
    drawablePressed?.setCornerRadii(radii)
    drawableSelected?.setCornerRadii(radii)
    drawableDisabled?.setCornerRadii(radii)

    // StateListDrawable uses the first entry whose state set matches, so disabled is added before
    // selected and pressed, and normalState is checked last.
    val drawable = StateListDrawable()

    if (drawableDisabled != null)
        drawable.addState(disabledState, drawableDisabled)
    if (drawableSelected != null)
        drawable.addState(selectedState, drawableSelected)
    if (drawablePressed != null)
        drawable.addState(pressedState, drawablePressed)
    if (drawableNormal != null)
        drawable.addState(normalState, drawableNormal)

    return drawable
}

/**
 * The top is the color itself and the bottom blends it 30% toward black, so each RGB channel drops
 * to 0.7 of its value, for example 0x80 (128) becomes 89; alpha also moves toward black's opaque
 * 0xFF.
 */
fun createGradientDrawable(
    color: String,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
): GradientDrawable {
    val subtleBackgroundIntColor = Color.parseColor(color)
    val topColor = subtleBackgroundIntColor
    val bottomWeight = 0.3f
    val bottomColor =
        ColorUtils.blendARGB(subtleBackgroundIntColor, Color.BLACK, bottomWeight)
    return GradientDrawable(orientation, intArrayOf(topColor, bottomColor))
}

/**
 * LinearGradient needs at least two colors, so input with fewer entries is widened to two equal
 * stops, and null or empty colors give transparent.
 */
fun getLinearGradient(
    x0: Int,
    y0: Int,
    x1: Int,
    y1: Int,
    colors: IntArray?,
    positions: FloatArray?
): LinearGradient {
    // Fall back to a solid color and evenly spaced positions when the input is incomplete
    val validColors = if (colors != null && colors.size > 1) colors
    else IntArray(2).apply {
        val color: Int = if (colors != null && colors.isNotEmpty()) colors[0]
        else Color.TRANSPARENT
        this[0] = color
        this[1] = color
    }
    // Positions of matching length are used as given, longer ones are cut to the color count, and
    // shorter or null ones are replaced by even spacing: for three colors the step is 1/(3-1),
    // which gives 0, 0.5 and 1, with the last stop pinned to 1.
    val validPositions: FloatArray = if (positions != null && positions.size == validColors.size) {
        positions
    } else if (positions != null && positions.size >= validColors.size) {
        java.util.Arrays.copyOf(positions, validColors.size)
    } else {
        val p = FloatArray(validColors.size)
        p[p.lastIndex] = 1F
        for (i in 0 until p.lastIndex) {
            p[i] = (1F / (validColors.size - 1)) * i
        }
        p
    }
    // REPEAT tiling only matters outside the segment between the two points; the factory's
    // endpoints lie on the bounds, so every pixel of the rectangle projects inside it.
    return LinearGradient(
        x0.toFloat(),
        y0.toFloat(),
        x1.toFloat(),
        y1.toFloat(),
        validColors,
        validPositions,
        Shader.TileMode.REPEAT
    )
}

/**
 * Maps each orientation to start and end points worked out in resize from the current size.
 * Straight orientations run through the middle, so TOP_BOTTOM at 200x100 goes from (100,0) to
 * (100,100), while diagonals run corner to corner; the when covers all eight constants, so it
 * needs no else branch.
 */
fun getShaderFactoryForOrientationPositionsAndColors(
    orientation: GradientDrawable.Orientation,
    positions: FloatArray?,
    colors: IntArray?
): ShapeDrawable.ShaderFactory {
    return when (orientation) {
        GradientDrawable.Orientation.TOP_BOTTOM -> {
            object : ShapeDrawable.ShaderFactory() {
                override fun resize(
                    width: Int,
                    height: Int
                ): Shader {
                    // Integer division, so an odd width of 201 gives x0 = 100.
                    val x0 = width / 2;
                    return getLinearGradient(x0, 0, x0, height, colors, positions)
                }
            }
        }
        // Starts at the top-right corner (width, 0) and ends at the bottom-left corner (0,
        // height).
        GradientDrawable.Orientation.TR_BL -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                return getLinearGradient(width, 0, 0, height, colors, positions)
            }
        }
        GradientDrawable.Orientation.RIGHT_LEFT -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                val y0 = height / 2;
                return getLinearGradient(width, y0, 0, y0, colors, positions)
            }
        }
        GradientDrawable.Orientation.BR_TL -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                return getLinearGradient(width, height, 0, 0, colors, positions)
            }
        }
        GradientDrawable.Orientation.BOTTOM_TOP -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                return getLinearGradient(0, height, 0, 0, colors, positions)
            }
        }
        GradientDrawable.Orientation.BL_TR -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                return getLinearGradient(0, height, width, 0, colors, positions)
            }
        }
        GradientDrawable.Orientation.LEFT_RIGHT -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                val y0 = height / 2;
                return getLinearGradient(0, y0, width, y0, colors, positions)
            }
        }
        // The reverse of BR_TL: the same colors and positions run from (0, 0) to (width, height).
        GradientDrawable.Orientation.TL_BR -> object : ShapeDrawable.ShaderFactory() {
            override fun resize(
                width: Int,
                height: Int
            ): Shader {
                return getLinearGradient(0, 0, width, height, colors, positions)
            }
        }
    }
}
