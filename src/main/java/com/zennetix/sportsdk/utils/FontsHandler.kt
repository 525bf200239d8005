package com.zennetix.sportsdk.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.Font

/**
 * Typefaces of the configured fonts (config style fonts), looked up among the font resources by
 * Font.asFontIdentifier; null, the platform default, when the font is not configured or not bundled.
 */
class FontsHandler(private val context: Context?) {

    private val fonts = SDK.config?.style?.fonts

    val titleFont: Typeface? get() = typeface(fonts?.titleFont)
    val subTitleFont: Typeface? get() = typeface(fonts?.subTitleFont)
    val textFont: Typeface? get() = typeface(fonts?.textFont)
    val settingsOptionFont: Typeface? get() = typeface(fonts?.settingsOptionFont)
    val buttonFont: Typeface? get() = typeface(fonts?.buttonFont)
    val ctaButtonFont: Typeface? get() = typeface(fonts?.ctaButtonFont)
    val pinErrorFont: Typeface? get() = typeface(fonts?.pinErrorFont)
    val numberFont: Typeface? get() = typeface(fonts?.numberFont)

    private fun typeface(font: Font?): Typeface? {
        val context = context ?: return null
        font ?: return null
        val id = getResourceIdByName(context, font.asFontIdentifier, R.font.roboto, "font")
        return if (id == 0) null else ResourcesCompat.getFont(context, id)
    }
}
