/*
 * Styles Material Chip views from lobby configuration. applyStyle turns color strings from a
 * BackgroundStyle and a ChipStyle into ColorStateList objects for the background, stroke and text.
 * It then sets the corner radius, the font and, optionally, a localized label. setIconToChip
 * launches a coroutine in the given scope that fetches two bitmaps and installs them as a
 * state-dependent chip icon.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable

import com.google.android.material.chip.Chip
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.BackgroundStyle
import com.bralevo.middle.model.config.lobby.style.ChipStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.coroutines.asyncIO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Chip.applyStyle(
    style: BackgroundStyle,
    textStyle: ChipStyle,
    isPrecessedLabel: Boolean = true
){
    // A configured selected color takes precedence and uses the default state arrays; otherwise
    // the pressed color drives a pressed/unpressed list.
    val buttonStateList = if (style.buttonSelectedColor != null) {
        createColorStateList(style.buttonSelectedColor, style.backgroundColor)
    } else {
        createColorStateList(
            style.backgroundPressedColor,
            style.backgroundColor,
            ::createArrayStatePressed
        )
    }

    val buttonStrokeStateList = if (style.buttonBorderPressedColor != null) {
        createColorStateList(style.buttonBorderPressedColor, style.borderColor)
    } else {
        createColorStateList(
            textStyle.borderHighlightColor,
            style.borderColor,
            ::createArrayStatePressed
        )
    }
    val textStateList = if (textStyle.labelColorSelected != null) {
        createColorStateList(textStyle.labelColorSelected, textStyle.textColor)
    } else {
        createColorStateList(
            textStyle.labelColorPressed,
            textStyle.textColor,
            ::createArrayStatePressed
        )

    }

    // A missing radius falls back to 0, which gives square corners; the dp value is converted to
    // pixels through AndroidUtils.
    val radius = style.cornerRadius ?: 0
    chipCornerRadius = AndroidUtils.dpToPixels(context, radius).toFloat()
    chipBackgroundColor = buttonStateList
    chipStrokeColor = buttonStrokeStateList
    if (textStyle.font != null) {
        applyTextStyle(textStyle)
    }
    setTextColor(textStateList)
    // The label is replaced only when requested and when the style carries text, which is used as
    // an I18N key.
    if (isPrecessedLabel) {
        textStyle.text?.let { text = I18N.get(it) }
    }
}

/**
 * The first matching row wins, so the pressed row comes before its negation.
 */
private fun createArrayStatePressed(): Array<IntArray?> {
    return arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_pressed)
    )
}

private fun createColorStateList(
    colorPressed: String?,
    defaultColor: String?,
    arrayState: () -> Array<IntArray?> = ::createArrayStateChecked
): ColorStateList {
    // Falls back by what is present: both colors give a two-state list, a single color applies to
    // every state, and neither gives gray. For example, colorPressed "#FF0000" with defaultColor
    // null yields solid red. Color.parseColor throws on a malformed string.
    return when {
        (colorPressed != null && defaultColor != null) -> ColorStateList(
            arrayState(),
            createArrayStateColors(
                colorPressed,
                defaultColor
            )
        )
        defaultColor != null -> ColorStateList.valueOf(Color.parseColor(defaultColor))
        colorPressed != null -> ColorStateList.valueOf(Color.parseColor(colorPressed))
        else -> ColorStateList.valueOf(Color.GRAY)
    }
}

fun Chip.setIconToChip(coroutineScope: CoroutineScope, context: Context, contentRule: ContentRule) {
    val container = ImageHandlerContainer.instance
    coroutineScope.launch {
        // Both loads start before either is awaited, so they run concurrently; a null container
        // yields null bitmaps.
        val uncheckedImageBitmap = asyncIO {
            container?.getBitmap(context, contentRule.image)
        }
        val checkedImageBitmap = asyncIO {
            container?.getBitmap(context, contentRule.imageSelected)
        }
        val stateList = StateListDrawable().apply {
            addState(
                uncheckedState,
                BitmapDrawable(
                    context.resources,
                    uncheckedImageBitmap.await()
                )
            )
            addState(
                checkedState,
                BitmapDrawable(
                    context.resources,
                    checkedImageBitmap.await()
                )
            )
        }
        // Assigned only after both bitmaps arrive, so the icon appears some time after
        // setIconToChip has returned.
        chipIcon = stateList
    }
}
