package com.bralevo.unified.header.badged

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyAccessibility
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * The my account button of a logged in player; a badge marks unread inbox messages.
 */
class AccountButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BadgedButtonView(context, attrs, defStyle) {

    companion object {
        const val STYLE_BADGE = "view:inbox_badge"
    }

    override fun createView(): View = View.inflate(context, R.layout.view_badged_item, this)

    fun applyStyle(style: Style) {
        applyStyle(style) {
            val badgeStyle = getStyleByKey(STYLE_BADGE)
            defaultVisibilityBadge = badgeStyle?.isVisible ?: defaultVisibilityBadge
            defaultVisibilityLabel = false
            icon?.applyStyle(this)
            badge?.applyStyle(badgeStyle)
            applyAccessibility(contentDescription)
        }
    }
}
