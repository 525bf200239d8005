package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.DimenRes
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.utils.Logger
import java.util.regex.Pattern

/*** --- TextStyle / HtmlText ---*/
fun convertLabelStyleToCss(context: Context, style: TextStyle, message: String) : String {
    // Collects font names from the style and from font tags in the message; only names that also
    // exist as assets under "fonts" get an @font-face rule.
    val fontSet = mutableSetOf<String>()

    var styleBuilder: String
    val labelStyle = buildString {
        style.textAlignment?.let { alignment ->
            append("text-align: ${alignment.name}").appendLine(";")
        }

        style.isTextAllCaps?.let { allCaps ->
            if (allCaps) {
                append("text-transform: uppercase").appendLine(";")
            }
        }

        style.textColor?.let { color ->
            val convertedColor = Color.parseColor(color)
            // Color.parseColor returns packed ARGB, so alpha is the top byte. Example: "#80FF0000"
            // gives red 255, green 0, blue 0, alpha byte 128.
            val red = (convertedColor shr 16) and 0xFF
            val green = (convertedColor shr 8) and 0xFF
            val blue = convertedColor and 0xFF
            val alpha = ((convertedColor shr 24) and 0xFF) / 255f
            // Alpha is written as the 0..1 fraction CSS expects.
            append("color: rgba($red, $green, $blue, $alpha)").appendLine(";")
        }

        style.backgroundColor?.let { color ->
            val convertedColor = Color.parseColor(color)
            val red = (convertedColor shr 16) and 0xFF
            val green = (convertedColor shr 8) and 0xFF
            val blue = convertedColor and 0xFF
            val alpha = ((convertedColor shr 24) and 0xFF) / 255f
            append("background-color: rgba($red, $green, $blue, $alpha)").appendLine(";")
        }

        // The size is truncated toward zero, not rounded, so 14.9 becomes 14px.
        style.font?.textSize?.toInt()?.let { fontSize ->
            append("font-size: ${fontSize}px").appendLine(";")
        }

        style.font?.fontName?.let { fontName ->
            var font = fontName
            // "system" is mapped to the generic CSS family so the web view can resolve it.
            if (font == "system") {
                font = "sans-serif"
            }
            fontSet.add(font)
            // This is the only declaration here with no trailing semicolon; anything appended
            // after it would join the same declaration.
            append("font-family:" + font).appendLine()
        }

    }
    styleBuilder = labelStyle

    var linkStyle = ""
    style.labelLinkColor?.let { color ->
        val convertedColor = Color.parseColor(color)
        val red = (convertedColor shr 16) and 0xFF
        val green = (convertedColor shr 8) and 0xFF
        val blue = convertedColor and 0xFF
        val alpha = ((convertedColor shr 24) and 0xFF) / 255f
        linkStyle = "color: rgba($red, $green, $blue, $alpha)" + ";\n"
    }

    var fontFaceString = ""
    // Detect additional Fonts tags <font face="...">
    val fontRegex = Pattern.compile("(?<=face[ ]{0,10}=[ ]{0,10}\")([^\"]*)(?=\")")
    val matcher = fontRegex.matcher(message)
    while (matcher.find()) {
        // groupCount() is 1, so this loop only reads group 0, the whole match, which equals group
        // 1 here.
        for (groupIndex in 0 until matcher.groupCount()) {
            val fontsCsv = matcher.group(groupIndex)
            // A face value may list several fonts separated by commas; each name is trimmed before
            // it is matched against the asset names.
            val fonts = fontsCsv.split(",").map { it.trim() }
            fontSet.addAll(fonts)
        }
    }
    try {
        context.assets.list("fonts")
            ?.map { it.replace(".ttf", "") }
            ?.intersect(fontSet)
            ?.forEach { font ->
                fontFaceString += "@font-face {\n" +
                        "font-family: $font;\n" +
                        "src: url(\"file:///android_asset/fonts/$font.ttf\")\n" +
                        "}\n"
            }
    } catch (ex: Exception) {
        //LOG ERROR
        Logger.e(ex)
    }

    // The result is a stylesheet: @font-face rules first, then body rules from the style, then
    // link colour for anchors.
    styleBuilder = "$fontFaceString\nbody{\n$labelStyle}\na{\n$linkStyle}"
    return styleBuilder
}

/*** --- View Utils ---*/
val pressedState = intArrayOf(android.R.attr.state_pressed)
/**
 * An empty state set matches any state, so it has to come last in a ColorStateList or it hides the
 * entries after it.
 */
val normalState = intArrayOf()
val selectedState = intArrayOf(android.R.attr.state_selected)
val uncheckedState = intArrayOf(-android.R.attr.state_checked)
val checkedState = intArrayOf(android.R.attr.state_checked)
val disabledState = intArrayOf(-android.R.attr.state_enabled)
val activatedState = intArrayOf(android.R.attr.state_activated)

fun Drawable?.setViewBorderColor(
    context: Context,
    stroke: Int,
    colorLeft: String?,
    colorRight: String? = null,
    backgroundStyle: BackgroundStyle? = null
): Drawable? {
    val drawable = this
    when (drawable) {
        is GradientDrawable -> {
            // With a right colour the stroke uses it only when selected; disabled, pressed and
            // normal all use the left colour.
            if (colorRight != null) {
                val colorA = parseColor(colorLeft)
                val states = arrayOf(
                    selectedState,
                    disabledState,
                    pressedState,
                    normalState
                )
                val colors = intArrayOf(parseColor(colorRight), colorA, colorA, colorA)
                val colorStateList = ColorStateList(states, colors)
                drawable.setStroke(stroke, colorStateList)
            } else {
                drawable.setStroke(stroke, parseColor(colorLeft))
            }
        }
        is PaintDrawable -> {
            if (backgroundStyle == null) return drawable
            // A PaintDrawable gets a border by stacking a transparent bordered drawable from the
            // background style above it.
            val layers = arrayOf(drawable, createDrawableTransparentWithBorder(backgroundStyle, context))
            return LayerDrawable(layers)
        }
        is StateListDrawable -> {
            val constantState = drawable.constantState
            if (constantState is DrawableContainer.DrawableContainerState) {
                // The children are copied first because each slot in the original array is
                // overwritten while the loop runs. The right colour is not passed down, so
                // children get a single-colour stroke.
                val children = constantState.children.copyOf()
                for (index in children.indices) {
                    constantState.children[index] =
                        children[index].setViewBorderColor(context, stroke, colorLeft, backgroundStyle = backgroundStyle)
                }
            }
        }
    }
    return drawable
}

fun parseColor(colorString: String?): Int {
    return try {
        Color.parseColor(colorString)
    } catch (ex: Exception) {
        Logger.w("Problem to parse colorString: ${colorString}\n ex: ${ex.message}")
        // On failure this returns 0, which is fully transparent black, instead of throwing.
        0
    }
}

/**
 * Get the rounded corners of a View in Float array(8).
 * @param cornerTopLeft is a flag if the corner is selected or not
 * @param cornerTopRight is a flag if the corner is selected or not
 * @param cornerBottomRight is a flag if the corner is selected or not
 * @param cornerBottomLeft is a flag if the corner is selected or not
 * @param radius is the size of corner radius Float
 * @return Float array(8) which can be added to the Drawable corners
 */
fun createCornerRadii(
    cornerTopLeft: Boolean,
    cornerTopRight: Boolean,
    cornerBottomRight: Boolean,
    cornerBottomLeft: Boolean,
    radius: Float
) : FloatArray {
    // setCornerRadii takes x and y radius pairs in the order top-left, top-right, bottom-right,
    // bottom-left.
    return floatArrayOf(
        if (cornerTopLeft) radius else 0F,
        if (cornerTopLeft) radius else 0F,
        if (cornerTopRight) radius else 0F,
        if (cornerTopRight) radius else 0F,
        if (cornerBottomRight) radius else 0F,
        if (cornerBottomRight) radius else 0F,
        if (cornerBottomLeft) radius else 0F,
        if (cornerBottomLeft) radius else 0F
    )
}

/**
 * Create a Drawable corner radius using GradientDrawable#setCornerRadii
 * @param drawable to be adjust the corners
 * @param cornerTopLeft is a flag if the corner is selected or not
 * @param cornerTopRight is a flag if the corner is selected or not
 * @param cornerBottomRight is a flag if the corner is selected or not
 * @param cornerBottomLeft is a flag if the corner is selected or not
 * @param radius is the corner radius in pixes Float. Use Context#getResources#getDimension(Int) to get it
 */
fun setCorners(
    drawable: Drawable?,
    cornerTopLeft: Boolean,
    cornerTopRight: Boolean,
    cornerBottomRight: Boolean,
    cornerBottomLeft: Boolean,
    radius: Float
) {
    if (drawable is GradientDrawable) {
        drawable.cornerRadii =
            createCornerRadii(cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, radius)
    } else if (drawable is StateListDrawable) {
        val constantState = drawable.constantState
        if (constantState is DrawableContainer.DrawableContainerState) {
            // Each child drawable of the state list is changed in place, so every state gets the
            // same corners.
            constantState.children.iterator().forEach { stateDrawable ->
                setCorners(
                    stateDrawable,
                    cornerTopLeft,
                    cornerTopRight,
                    cornerBottomRight,
                    cornerBottomLeft,
                    radius
                )
            }
        }
    }
}

fun setCorners(
    context: Context,
    drawable: Drawable,
    cornerTopLeft: Boolean,
    cornerTopRight: Boolean,
    cornerBottomRight: Boolean,
    cornerBottomLeft: Boolean,
    @DimenRes cornerDimen: Int
) = setCorners(drawable, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft, context.resources.getDimension(cornerDimen))

fun Int.createDarkerColor(): Int{
    val modifier = 1.15F
    val alpha: Int = Color.alpha(this)
    // Dividing by 1.15 darkens each channel. Example: 200 becomes round(173.9) = 174. Alpha stays
    // the same, and the min with 255 never takes effect.
    var red: Int = minOf(Math.round(Color.red(this) / modifier), 255)
    var green: Int = minOf(Math.round(Color.green(this) / modifier), 255)
    var blue: Int = minOf(Math.round(Color.blue(this) / modifier), 255)
    return Color.argb(alpha, red, green, blue)
}

fun createColorStateListChecked(colorChecked: String, colorUnChecked: String): ColorStateList {
    return ColorStateList(createArrayStateChecked(), createArrayStateColors(colorChecked, colorUnChecked))
}

fun createArrayStateChecked(): Array<IntArray?> {
    val states = arrayOfNulls<IntArray>(2)
    states[0] = intArrayOf(android.R.attr.state_checked)
    states[1] = intArrayOf(-android.R.attr.state_checked)
    return states
}

fun createArrayStateColors(colorChecked: String, colorUnchecked: String): IntArray {
    val colors = IntArray(2)
    colors[0] = Color.parseColor(colorChecked)
    colors[1] = Color.parseColor(colorUnchecked)
    return colors
}
