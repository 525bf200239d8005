/*
 * Extension functions that style ImageViews from lobby configuration and load bitmaps into them.
 * applyGameIconBackgroundColor resolves one color and applies it through a Style built from the
 * given one, or as a plain background. applyStyle hides the view, or picks landscape or portrait
 * image URLs and paints an optional rounded background. setLoadedImage fetches a bitmap off the
 * main thread, sets it, can widen the view to keep the aspect ratio, then runs a completion
 * callback.
 */
package com.bralevo.unified.utils.extentions

import android.view.View
import android.widget.ImageView
import com.bralevo.middle.model.config.lobby.style.CornerRadiusStyle
import com.bralevo.middle.model.config.lobby.style.ImageStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ImageView.applyGameIconBackgroundColor(
    style: Style?,
    color: String?,
    fallbackColor: String?
) {
    // The argument is only read; backgroundColor is overwritten below on this new instance.
    val styleCopy = style?.let(::Style)
    var backgroundColor: String? = color
    // An explicit color wins; otherwise the style's own color is used. The fallback applies only
    // when both are null, so a style whose backgroundColor is null still yields null.
    backgroundColor = when {
        color == null && styleCopy == null -> fallbackColor
        color == null -> styleCopy!!.backgroundColor
        else -> backgroundColor
    }
    if (styleCopy != null) {
        styleCopy.backgroundColor = backgroundColor
        applyBackground(styleCopy)
    } else {
        setViewBackground(backgroundColor)
    }

}

fun ImageView.applyStyle(style: ImageStyle?) {
    when {
        // This branch only sets GONE; nothing here makes the view visible again.
        style == null || style.isHidden -> visibility = View.GONE
        else -> {
            // The landscape URL is used only in landscape and when set; otherwise the portrait URL
            // is used. If neither is set, the current image is kept.
            if (AndroidUtils.isLandscape(context) && style.imageUrlLand != null)
                setBgImage(
                    style.imageUrlLand,
                    style.imageUrlLandPressed,
                    style.imageUrlLandActivated,
                    false
                )
            else
                if (style.imageUrl != null) {
                    setBgImage(
                        style.imageUrl,
                        style.imageUrlPressed,
                        style.imageUrlActivated,
                        false
                    )
                }

            style.backgroundColor?.let {
                // Only CornerRadiusStyle gives a radius. toInt runs before the dp-to-px
                // conversion, so any fraction is dropped.
                val cornerRadius = (style as? CornerRadiusStyle)?.cornerRadius
                val radius =
                    if (cornerRadius != null) AndroidUtils.dpToPx(
                        context,
                        cornerRadius.toInt()
                    ).toFloat() else 0f
                setViewBackground(it, radius)
            }
        }
    }
}

fun ImageView.setLoadedImage(path: String, adjustViewForImageSize: Boolean = false, loadImageCompletable: () -> Unit = {}) {
    uiScopeNonCancelable.launch(EmptyCoroutineContext) {
        try {
            // The result is null when ImageHandlerContainer has no instance.
            val bitmap = withContext(Dispatchers.IO + Job()) {
                ImageHandlerContainer.instance?.getBitmap(
                    context, path
                )
            }
            if (bitmap != null) {
                setImageBitmap(bitmap)
                if(adjustViewForImageSize) {
                    // Negative layout heights (MATCH_PARENT, WRAP_CONTENT) fall back to the
                    // measured height. Example: height 100 and a 200x50 bitmap give a ratio of 2.0
                    // and a width of 400.
                    val targetHeight =
                        if (layoutParams.height >= 0) layoutParams.height else height
                    val ratio =
                        targetHeight.toFloat() / bitmap.height.toFloat()
                    layoutParams.width = (ratio * bitmap.width.toFloat()).toInt()
                }
            }
        } catch (ex: Throwable) {
            // Failures are swallowed; a cancellation still queues the callback, then is wrapped
            // with its origin and rethrown
            if (ex is CancellationException) {
                uiScopeNonCancelable.launch {
                    loadImageCompletable()
                }
                throw CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    ex
                )
            }
        }
        // Runs after success, a null bitmap or a swallowed failure; a cancellation queues it in the
        // catch, so callers always get the callback.
        uiScopeNonCancelable.launch {
            loadImageCompletable()
        }
    }
}
