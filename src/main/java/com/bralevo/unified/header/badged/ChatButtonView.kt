package com.bralevo.unified.header.badged

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyAccessibility
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * The chat button of the header; its label counts the unread chat messages.
 */
class ChatButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BadgedButtonView(context, attrs, defStyle) {

    companion object {
        const val STYLE_ICON = "button:button_"
        const val STYLE_LABEL = "label:counter_label"
    }

    override fun createView(): View = View.inflate(context, R.layout.view_badged_item, this)

    fun applyStyle(style: Style) {
        applyStyle(style) {
            val iconStyle = getStyleByKey(STYLE_ICON)
            val labelStyle = getStyleByKey(STYLE_LABEL)
            defaultVisibilityBadge = false
            defaultVisibilityLabel = labelStyle?.isVisible ?: defaultVisibilityLabel
            icon?.applyStyle(iconStyle)
            label?.applyStyle(labelStyle)
            applyAccessibility(iconStyle?.contentDescription)
        }
    }
}
