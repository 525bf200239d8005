/*
 * Handles link taps in a TextView: on finger-up it finds the clickable span under the touch point
 * and routes it. Non-URL spans run their own onClick. URL spans go, in priority order, to the
 * command manager when the adapter turns the URL into an Htcmd. Next come an ACTION_VIEW intent
 * for phone, SMS, MMS and mail schemes, then the web URL listener, then the template listener for
 * non-web URLs, and otherwise the span itself. The Builder supplies the optional handlers, and a
 * missing one just skips its branch.
 */
package com.bralevo.unified.dialogs

import android.content.Intent
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandManager
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter
import com.bralevo.unified.view.ToasterTextView

class CustomMovementMethod private constructor(
    private val commandManager: HtcmdCommandManager?,
    private val urlClickListener: UrlClickListener?,
    private val htcmdUrlAdapter: HtcmdUrlAdapter?,
    private val urlTemplateClickListener: ((String) -> Unit)?,

) : LinkMovementMethod() {

    /**
     * Every field starts null, and a later with... call replaces an earlier one. Both
     * withUrlClickListener overloads write the same field.
     */
    class Builder {
        private var commandManager: HtcmdCommandManager? = null
        private var urlClickListener: UrlClickListener? = null
        private var htcmdUrlAdapter: HtcmdUrlAdapter? = null
        private var urlTemplateClickListener: ((String) -> Unit)? = null

        fun withCommandManager(commandManager: HtcmdCommandManager?): Builder {
            this.commandManager = commandManager
            return this
        }

        fun withHtcmdUrlAdapter(htcmdUrlAdapter: HtcmdUrlAdapter?): Builder {
            this.htcmdUrlAdapter = htcmdUrlAdapter
            return this
        }

        fun withUrlClickListener(urlClickListener: UrlClickListener?): Builder {
            this.urlClickListener = urlClickListener
            return this
        }

        fun withUrlTemplateClickListener(urlTemplateClickListener: (String) -> Unit): Builder {
            this.urlTemplateClickListener = urlTemplateClickListener
            return this
        }

        fun withUrlClickListener(urlClickListener: (String) -> Unit): Builder {
            this.urlClickListener = object : UrlClickListener {
                override fun onUrlClicked(url: String) {
                    urlClickListener(url)
                }
            }
            return this
        }

        fun build(): CustomMovementMethod {
            return CustomMovementMethod(
                commandManager,
                urlClickListener,
                htcmdUrlAdapter,
                urlTemplateClickListener
            )
        }
    }

    /**
     * Only ACTION_UP is handled. Every other action returns false without calling
     * LinkMovementMethod, so down and move events are not consumed here.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val url: String
            val adaptedHtcmdUrl: Htcmd?
            val x: Int = event.x.toInt()
            val y: Int = event.y.toInt()
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, then maps it to a line and a character offset on that line.
            val tx = x - widget.totalPaddingLeft
            val ty = y - widget.totalPaddingTop
            val sx = tx + widget.scrollX
            val sy = ty + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(sy)
            val off = layout.getOffsetForHorizontal(line, sx.toFloat())
            val allClickableSpans: Array<ClickableSpan> =
                buffer.getSpans(off, off, ClickableSpan::class.java)
            // Only the first span at the offset is considered. A span from 10 to 15 is kept for
            // offset 12 but dropped for offset 15, since the end is exclusive. A zero-length span
            // is always kept.
            var clickableSpan = allClickableSpans.firstOrNull()?.let {
                val spanStart = buffer.getSpanStart(it)
                val spanEnd = buffer.getSpanEnd(it)
                if ((spanStart != spanEnd) && (spanStart > off || off >= spanEnd)) {
                    // lets return null if not touched exactly on a hotspot
                    return@let null
                } else {
                    return@let it
                }
            }
            if (clickableSpan != null) {
                // Any ClickableSpan other than URLSpan handles the tap with its own click.
                if (clickableSpan !is URLSpan) {
                    clickableSpan.onClick(widget)
                    if (widget is ToasterTextView) {
                        widget.skipClick = true
                    }
                    return true
                }
                url = clickableSpan.url
                adaptedHtcmdUrl = htcmdUrlAdapter?.adapt(url)
                val isWebUrl = url.contains("http://") || url.contains("https://")
                val isTel = Regex("(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*").matches(url)
                // The first matching branch wins. A web URL with no urlClickListener falls through
                // to the span's own onClick.
                if (adaptedHtcmdUrl != null && commandManager != null) {
                    commandManager.handleCommand(adaptedHtcmdUrl)
                } else if (isTel) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    widget.context.startActivity(intent)
                } else if (urlClickListener != null && isWebUrl) {
                    urlClickListener.onUrlClicked(url)
                }else if (urlTemplateClickListener != null && !isWebUrl){
                    urlTemplateClickListener.invoke(url)
                } else {
                    clickableSpan.onClick(widget)
                }
                // Marks the ToasterTextView after a URL tap, just as the non-URL branch does.
                if (widget is ToasterTextView) {
                    widget.skipClick = true
                }
                return true
            } else {
                // A tap outside any span clears the text selection but still returns false.
                Selection.removeSelection(buffer)
            }
        }
        return false
    }

}
