/*
 * A vertical collapsible panel that inflates its layout into itself and wires the header arrow, so
 * each tap shows or hides every child after the first. Callers set the header text, the styles and
 * a start image. setStartImage resolves and decodes the image on the IO dispatcher, then applies
 * it on the UI scope. applyActive shows or hides the whole panel.
 */
package com.bralevo.unified.bingo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextStyle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class BingoClosableContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {

    /**
     * init assigns these three views by id from the inflated layout before any other member can
     * use them.
     */
    private val containerStartImage: ImageView
    private val containerHeaderText: TextView
    private val containerHeaderImage: ImageView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.bingo_closable_container, this)
        orientation = VERTICAL
        containerStartImage = root.findViewById(R.id.container_start_image)
        containerHeaderText = root.findViewById(R.id.container_header_text)
        containerHeaderImage = root.findViewById(R.id.container_header_image)
        containerHeaderImage.setOnClickListener {
            // Skips the header so only the body children toggle. The arrow rotation flips once per
            // tap, whatever the number of body children.
            val targetRotation = if (containerHeaderImage.rotation > 0) 0f else 180f
            children.drop(1).forEach {
                if (it.isVisible) {
                    it.isVisible = false
                    containerHeaderImage.rotation = targetRotation
                } else {
                    it.isVisible = true
                    containerHeaderImage.rotation = targetRotation
                }
            }
        }
    }

    fun applyActive(active: Boolean) {
        // This hides or shows the whole panel, header included, not just the body children.
        isVisible = active
    }

    fun applyStyle(textStyle: Style?, imageStyle: Style?) {
        textStyle?.let {
            containerHeaderText.applyTextStyle(it)
        }
        // Text styling is skipped when textStyle is null, while imageStyle is passed on as is,
        // null included.
        containerHeaderImage.applyStyle(imageStyle)
    }

    fun setHeaderContent(text: String) {
        containerHeaderText.text = text
    }


    fun setStartImage(url: String) {
        // Each call starts its own coroutine and cancels none started earlier, so when calls
        // overlap, the load that finishes last sets the image.
        val uiScope = newUiScope
        val ioContext = Dispatchers.IO + Job()
        uiScope.launch(EmptyCoroutineContext) {

            try {
                val bitmap = withContext(ioContext) {
                    // When ImageHandlerContainer has no instance or resolution gives null, the
                    // block returns null and the image view is hidden below.
                    val path = ImageHandlerContainer.instance?.resolveImageUrl(context, url) ?: return@withContext null
                    GlideImageProvider().getBitmap(context, path)
                }
                // This runs back on the UI scope after withContext returns, so the view is only
                // touched there and not on the IO thread.
                containerStartImage.isVisible = bitmap != null
                containerStartImage.setImageDrawable(BitmapDrawable(context.resources, bitmap))
            } catch (e: Throwable) {
                // Other throwables end here without being rethrown, so a failed load leaves the
                // image as it was; cancellation is rethrown.
                if (e is CancellationException) {
                    // the wrapping exception is thrown so the coroutine stops
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className, e
                    )
                }
            }
        }
    }
}
