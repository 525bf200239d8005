/*
 * Wraps one PinEntryEditText in an outlined TextInputLayout. The stroke colour comes from the SDK
 * config, or else from the PinBorderColor resource. The inner field is exposed as pinEntryEditText
 * so callers can reach it.
 */
package com.zennetix.sportsdk.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.toColor
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

internal class PinEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.textInputStyle) : TextInputLayout(context, attrs, defStyle) {
    /**
     * Property initializers run before the init block that follows, so the field already exists
     * when addView is called.
     */
    val pinEntryEditText = PinEntryEditText(context)
    init {
        val integer = SDK.config?.style?.colors?.pinBorderColor.toColor()
        val color = integer ?: ContextCompat.getColor(context, com.zennetix.sportsdk.R.color.PinBorderColor)
        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
        boxStrokeColor = color
        isClickable = false
        isScrollContainer = false
        addView(pinEntryEditText)
    }
}
