/*
 * Sets up a numeric PIN entry box with the number font, centred text, no cursor, no copy-paste and
 * a fixed size. Its text colour comes from the SDK config, with a bundled colour as fallback. All
 * of this is applied once in init, and callers can still override it afterwards.
 */
package com.zennetix.sportsdk.utils

import android.content.Context
import android.content.res.Resources
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.disableCopyPaste
import com.zennetix.sportsdk.repository.data.toColor
import com.google.android.material.R
import com.google.android.material.textfield.TextInputEditText

class PinEntryEditText @JvmOverloads constructor(context: Context, set: AttributeSet? = null, i: Int = R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox ) : TextInputEditText(context, set, i) {
    init {
        typeface = FontsHandler(context).numberFont
        // When toColor gives null, for example with no SDK config, the bundled PinTextColor
        // resource is used.
        val integer = SDK.config?.style?.colors?.pinTextColor.toColor()
        val pinTextColor = integer ?: ContextCompat.getColor(context, com.zennetix.sportsdk.R.color.PinTextColor)
        setTextColor(pinTextColor)
        maxLines = 1
        isClickable = false
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        gravity = Gravity.CENTER
        disableCopyPaste(this@PinEntryEditText)
        // Gives a fixed box 30 dp wide and 50 dp high, converted to pixels by getDp.
        layoutParams = LinearLayout.LayoutParams(30.getDp(), 50.getDp()) // width and height
        isFocusableInTouchMode = true
    }
    /**
     * Converts dp to pixels with the system screen density and rounds half up: at density 2.625,
     * 30 gives 30 × 2.625 + 0.5 = 79.25, which truncates to 79.
     */
    fun Int.getDp(): Int {
        return (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

}
