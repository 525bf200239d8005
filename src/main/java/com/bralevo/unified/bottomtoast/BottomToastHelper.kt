/*
 * Shows toast messages as views inflated into a LinearLayout, styling each from the lobby
 * repository's style for the message kind and wiring close, swipe and click listeners. Each view
 * is tagged with its message, and currentMessages and hideMessage find views through that tag.
 * DefaultBottomToastHelper keeps this behaviour, while InboxBottomToastHelper shows only
 * downloaded-game messages.
 */
package com.bralevo.unified.bottomtoast

import android.animation.LayoutTransition
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bottomtoast.BottomToastManager
import com.bralevo.middle.bottomtoast.BottomToastMessage
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.HtmlUtils
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

abstract class BottomToastHelper(
    val container: LinearLayout,
    val middleLayer: MiddleLayer
) : BottomToastManager.BottomToastHelperInterface {

    /**
     * View.inflate with a root attaches the new view to the container and returns the container,
     * so its last child is the view just added. The LayoutTransition makes that addition animate.
     */
    override fun showMessage(
        message: BottomToastMessage<*>,
        onCloseListener: View.OnClickListener,
        onSwipeListener: View.OnClickListener,
        onClickListener: View.OnClickListener
    ) {
        // Add layout changes animation
        container.layoutTransition = LayoutTransition()

        // Inflate view
        val view = (View.inflate(
            container.context,
            R.layout.view_bottom_toast,
            container
        ) as ViewGroup).children.last()

        // The style comes from getStyle, which fails if the repository has no style for the
        // namespace.
        applyMessage(view, message, getStyle(message), middleLayer, onCloseListener)
        // Swiping can always dismiss, and a dismissal is forwarded to onSwipeListener with the
        // swiped view; no token is used.
        view.setOnTouchListener(
            SwipeDismissTouchListener(
                view,
                null,
                object : SwipeDismissTouchListener.DismissCallbacks {
                    override fun canDismiss(token: Any?): Boolean = true

                    override fun onDismiss(view: View?, token: Any?) {
                        onSwipeListener.onClick(view)
                    }
                })
        )
        view.setOnClickListener(onClickListener)
    }

    fun applyMessage(
        view: View,
        message: BottomToastMessage<*>,
        style: Style,
        middleLayer: MiddleLayer,
        onCloseListener: View.OnClickListener
    ) {
        // These styling lookups allow missing views, but the later steps fetch title, message,
        // close, iconBackground and icon without that allowance, so the layout must contain them.
        view.findViewById<View>(R.id.root).applyBasicStyle(style)

        view.findViewById<TextView?>(R.id.title)?.apply {
            applyStyle(style.getStyleByKey(KEY_LABEL_TITLE))
        }

        view.findViewById<TextView?>(R.id.message)?.apply {
            // The message label falls back to the click-to-play style and then to the title style
            // when the key is absent.
            val textStyle = style.getStyleByKey(KEY_LABEL_MESSAGE)
                ?: style.getStyleByKey(KEY_LABEL_CLICK_TO_PLAY)
                ?: style.getStyleByKey(KEY_LABEL_TITLE)
            applyStyle(textStyle)
        }

        view.findViewById<View?>(R.id.close)?.apply {
            applyButtonStyle(style.getStyleByKey(KEY_BUTTON_CLOSE))
        }

        // The placeholder drawable is found by the resource name set in the layout config.
        view.findViewById<ImageView?>(R.id.iconBackground)?.apply {
            setImageResource(
                AndroidUtils.drawableByName(
                    context,
                    middleLayer.repository.configs.layoutInfo.placeholderImage
                )
            )

            applyBasicStyle(style.getStyleByKey(KEY_IMAGE_PLACEHOLDER))
        }

        // Apply properties
        view.findViewById<View>(R.id.close).setOnClickListener {
            onCloseListener.onClick(view)
        }
        // The image getter returns a transparent ColorDrawable for any embedded image, so images
        // in the HTML show as empty space.
        view.findViewById<TextView>(R.id.title).text =
            HtmlUtils.fromHtml(message.title, Html.ImageGetter { ColorDrawable(0) })

        view.findViewById<TextView>(R.id.message).text =
            HtmlUtils.fromHtml(message.message, Html.ImageGetter { ColorDrawable(0) })

        // Spoken text is the raw title and message joined by a period, not the HTML-rendered text.
        view.announceForAccessibility("${message.title}. ${message.message}")

        // The icon background stays hidden unless the message has an image. The image corner
        // radius is style.cornerRadius in dp turned into pixels, or 0 when unset.
        view.findViewById<ImageView>(R.id.iconBackground).visibility = View.GONE
        message.imageUri?.let { imagePath ->
            val cornerRadiusPx = AndroidUtils.dpToPixels(
                view.context,
                style.cornerRadius ?: 0
            )
            GlideImageProvider.ImageLoaderBuilder.forView(
                view.findViewById(
                    R.id.icon
                )
            )
                .path(imagePath)
                .apply { radius = cornerRadiusPx }
                .build()
            view.findViewById<ImageView>(R.id.iconBackground).visibility = View.VISIBLE
        }

        // With no image, the whole icon container is hidden, not just the background.
        if (message.imageUri == null) {
            view.findViewById<View>(R.id.container_icon).visibility = View.GONE
        }

        // This tag is the only link between a view and its message for currentMessages and
        // hideMessage.
        view.tag = message
    }

    override fun clearAll() {
        container.removeAllViews()
    }

    override val bottomToastContainer: LinearLayout get() = container

    /**
     * Lists messages in container child order, skipping children whose tag is not a message.
     */
    override val currentMessages: List<BottomToastMessage<*>> get() {
        return container.children.map { child ->
            when (val bottomToastMessage = child.tag) {
                is BottomToastMessage<*> -> {
                    bottomToastMessage
                }
                else -> null
            }
        }.filterNotNull().toList()
    }

    private fun getStyle(message: BottomToastMessage<*>): Style {
        // Each message kind maps to its own style namespace. The when has no else branch, so a new
        // kind must be added here.
        val namespace = when (message) {
            is BottomToastMessage.InboxMessage -> {
                "toast:inbox_toast"
            }
            is BottomToastMessage.DownloadedGame -> {
                "toast:recently_downloaded_toast"
            }
        }

        return middleLayer.lobbyRepository.commonStyles.requireConfigStyle(namespace)
    }

    /**
     * The animate flag sets or clears the transition before removal. The first child whose tag
     * equals the message is removed, and nothing happens if none matches.
     */
    override fun hideMessage(message: BottomToastMessage<*>, animate: Boolean) {
        // Disable animation, if need
        if (animate) {
            container.layoutTransition = LayoutTransition()
        } else {
            container.layoutTransition = null
        }
        container.children.find {
            it.tag == message
        }?.run {
            container.removeView(this)
        }
    }

    /**
     * Default implementation
     * */
    class DefaultBottomToastHelper(
        container: LinearLayout,
        middleLayer: MiddleLayer
    ) : BottomToastHelper(container, middleLayer)

    /**
     * Inbox show implementation
     * Show only newly downloaded bottom toasts
     * */
    class InboxBottomToastHelper(container: LinearLayout, middleLayer: MiddleLayer) :
        BottomToastHelper(container, middleLayer) {

        override fun showMessage(
            message: BottomToastMessage<*>,
            onCloseListener: View.OnClickListener,
            onSwipeListener: View.OnClickListener,
            onClickListener: View.OnClickListener
        ) {
            // Messages of any other kind are dropped silently, so no listener is ever called for
            // them.
            if (message !is BottomToastMessage.DownloadedGame) {
                return
            }

            super.showMessage(message, onCloseListener, onSwipeListener, onClickListener)
        }
    }

    /**
     * Style keys are looked up inside the namespace style returned by getStyle.
     */
    companion object {
        const val KEY_LABEL_TITLE = "label:subject"
        const val KEY_LABEL_MESSAGE = "label:message"
        const val KEY_LABEL_CLICK_TO_PLAY = "label:click_to_play"
        const val KEY_BUTTON_CLOSE = "button:close"
        const val KEY_IMAGE_PLACEHOLDER = "imageview:game_icon_placeholder"
    }
}
