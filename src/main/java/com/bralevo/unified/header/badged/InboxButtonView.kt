/*
 * Styles an inbox button that inflates the shared badged item layout. applyStyle reads the icon
 * sub-style under STYLE_ICON and the badge sub-style under STYLE_BADGE from the given Style,
 * applies each to its view, and takes the accessibility text from the icon's content description.
 */
package com.bralevo.unified.header.badged

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyAccessibility
import com.bralevo.unified.utils.extentions.applyStyle

class InboxButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BadgedButtonView(context, attrs, defStyle) {

    companion object {
        const val STYLE_ICON = "button:button_"
        const val STYLE_BADGE = "view:inbox_badge"
    }

    override fun createView(): View = View.inflate(context, R.layout.view_badged_item, this)

    fun applyStyle(style: Style) {
        applyStyle(style) {
            val iconStyle = getStyleByKey(STYLE_ICON)
            val badgeStyle = getStyleByKey(STYLE_BADGE)
            // If the badge style is missing or has no isVisible value, the previous default is
            // kept; the label is always hidden for this button.
            defaultVisibilityBadge = badgeStyle?.isVisible ?: defaultVisibilityBadge
            defaultVisibilityLabel = false
            icon?.applyStyle(iconStyle)
            badge?.applyStyle(badgeStyle)
            applyAccessibility(iconStyle?.contentDescription)
        }
    }
}
