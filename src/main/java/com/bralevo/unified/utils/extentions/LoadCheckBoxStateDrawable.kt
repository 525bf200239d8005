/*
 * Builds a checked/unchecked StateListDrawable for a checkbox from the selected and normal image
 * names, resolved with the checkbox's own context.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.StateListDrawable

import androidx.appcompat.widget.AppCompatCheckBox

suspend fun loadCheckBoxStateDrawable(handler: ImagesHandler, checkBox: AppCompatCheckBox, selected: String, normal: String): StateListDrawable {
    return handler.getStateListDrawable(checkBox.context, selected, normal, checkedState, uncheckedState)
}
