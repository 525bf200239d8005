package com.bralevo.unified.header.badged

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R

/**
 * A header button with an icon, a badge and a label that both show the number of unread messages.
 * Subclasses give the layout and read their parts from the style; the badge and label show only
 * while there are unread messages and their style lets them.
 */
abstract class BadgedButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    protected val view: View = createView()

    val icon: ImageView? = findViewById(R.id.badged_icon)
    val badge: TextView? = findViewById(R.id.badged_badge)
    val label: TextView? = findViewById(R.id.badged_label)

    var defaultVisibilityBadge = true
    var defaultVisibilityLabel = true

    private var unreadMessagesCount = 0

    abstract fun createView(): View

    /**
     * Runs [apply] on [style] (to style the parts), then shows the current count with the
     * visibilities it left.
     */
    fun applyStyle(style: Style, apply: Style.() -> Unit) {
        style.apply()
        updateUnreadMessagesCount(unreadMessagesCount)
    }

    fun updateUnreadMessagesCount(count: Int) {
        unreadMessagesCount = count
        val hasUnread = count > 0
        badge?.text = count.toString()
        badge?.visibility = if (hasUnread && defaultVisibilityBadge) View.VISIBLE else View.GONE
        label?.text = count.toString()
        label?.visibility = if (hasUnread && defaultVisibilityLabel) View.VISIBLE else View.GONE
    }
}
