package com.bralevo.unified.utils.extentions

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.widget.SeekBar

import androidx.core.graphics.drawable.DrawableCompat

import com.bralevo.middle.model.config.lobby.style.SeekBarStyle

/**
 * Apply seek bar style to selected view and add the style's seek values to [valuesMap]
 *
 * @param style Seek bar style
 * @param valuesMap Values shown by the seek bar; its size defines the max progress
 */
fun SeekBar.applyStyle(style: SeekBarStyle, valuesMap: MutableMap<Int, String>) {
    applyStyle(this, style)
    style.seekValuesMap?.let { valuesMap.putAll(it) }
    // Max is the last index, so three entries give a progress of 0..2. An empty map gives -1.
    max = valuesMap.size - 1
}

fun applyStyle(bar: SeekBar, style: SeekBarStyle) {
    val progressColorMax = style.progressColorMax
    val progressColorMin = style.progressColorMin
    val progressDrawable = bar.progressDrawable

    // The split colors are used only when a max color is set and the drawable has layers.
    // Otherwise the whole drawable is tinted with the min color.
    if (!TextUtils.isEmpty(progressColorMax) && progressDrawable is LayerDrawable) {
        val layerDrawable = progressDrawable as LayerDrawable

        layerDrawable.findDrawableByLayerId(android.R.id.background)
            .setColorFilter(parseColor(progressColorMax), PorterDuff.Mode.SRC_IN)
        layerDrawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(parseColor(progressColorMin), PorterDuff.Mode.SRC_IN)
    } else {
        progressDrawable.setColorFilter(parseColor(progressColorMin), PorterDuff.Mode.SRC_IN)
    }

    // The disabled state is listed first so it is matched before the normal state.
    val states = arrayOf(disabledState, normalState)
    // The disabled thumb falls back to the normal thumb color.
    val bgColor = parseColor(style.seekBarThumbDisabledColor ?: style.seekBarThumbColor)
    val color = parseColor(style.seekBarThumbColor)
    val colors = intArrayOf(bgColor, color)
    val colorStateList = ColorStateList(states, colors)

    DrawableCompat.setTintList(bar.thumb, colorStateList)
}
