package com.bralevo.unified.footer.delegate

import android.content.Context
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.flexbox.FlexboxLayout
import com.bralevo.middle.model.config.lobby.footer.FooterType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.view.SessionTimeTextView
import com.bralevo.unified.view.TimeTextView
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the footer content into [container]; the subclasses decide the layout from the footer style.
 */
abstract class FooterDelegate(protected val container: ViewGroup, protected val uiScope: CoroutineScope) {

    protected val context: Context
        get() = container.context

    protected val resources: Resources
        get() = container.resources

    abstract var isContentAdded: Boolean

    abstract val isVisible: Boolean

    abstract fun initializeView()

    /**
     * Drops the built content, so the next attach builds it again.
     */
    open fun recycleView() {
        container.removeAllViews()
        isContentAdded = false
    }

    /**
     * The localised LOBBY_FOOTER_TEXT, or the bundled footer text when no translation exists; links in it are clickable.
     */
    protected fun setFooterText(textView: TextView) {
        val text = I18N.get().getValueOrNull(I18N.LOBBY_FOOTER_TEXT) ?: resources.getString(R.string.footer_text)
        textView.text = HtmlUtils.fromHtml(text)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A style flagged isNewLine starts a new row: a zero-size view that wraps before itself opens it.
     */
    protected fun moveToNewLineIfRequired(style: Style, flexboxLayout: FlexboxLayout) {
        if (style.isNewLine == true) {
            val lineBreak = View(context)
            lineBreak.layoutParams = FlexboxLayout.LayoutParams(0, 0).apply { isWrapBefore = true }
            flexboxLayout.addView(lineBreak)
        }
    }

    protected fun createSeparatorView(style: Style): View = View(context).apply {
        layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    protected fun createFooterTextView(margin: Int): TextView = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(margin, 0, margin, 0)
    }

    protected fun createFooterImageViewLogo(margin: Int): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
        setPadding(0, margin, 0, margin)
        layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    protected fun createFooterImageView(margin: Int): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setPadding(margin, 0, margin, 0)
    }

    protected fun createFooterSessionTimeContainer(margin: Int): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(margin, 0, margin, 0)
    }

    protected fun createFooterSessionTimeView(): SessionTimeTextView = SessionTimeTextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
    }

    protected fun createFooterServerTimeView(margin: Int): TimeTextView = TimeTextView(context).apply {
        gravity = Gravity.CENTER
        setPadding(margin, 0, margin, 0)
    }

    companion object {
        /**
         * The footer style is the given one or else the common footer style; a style of type
         * footer_separate_config gets its own layout, every other the default one.
         */
        fun create(container: ViewGroup, footerStyle: Style?, uiScope: CoroutineScope): FooterDelegate {
            val middleLayer = (container.context.applicationContext as LobbyApplication).middleLayer
            val style = footerStyle ?: middleLayer.repository.commonStyles.getConfigStyle("footer:footer_")
            return if (style != null && style.type == FooterType.FOOTER_TYPE_SEPARATE_CONFIG) {
                SeparateConfigFooterDelegate(container, middleLayer, style, uiScope)
            } else {
                DefaultFooterDelegate(container, middleLayer, FooterType.FOOTER_TYPE_DEFAULT, style, uiScope)
            }
        }
    }
}
