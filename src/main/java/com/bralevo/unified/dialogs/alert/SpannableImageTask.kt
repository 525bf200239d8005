/*
 * Fetches a bitmap for an image source with Glide through asyncIO, shrinks it to the text view's
 * line height, and puts it into a URLDrawable that is shown within the view's text. Assigning the
 * text back to the view lets it pick up the loaded image. Cancellation is rethrown and every other
 * failure goes to the receiver as a Logger.
 */
package com.bralevo.unified.dialogs.alert

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.asyncIO
import kotlinx.coroutines.CancellationException

class SpannableImageTask internal constructor(
    private val spannable: Alert.ImageLoaderForSpannable,
    private val realSource: String,
    private val urlDrawable: Alert.URLDrawable,
    private val receiver: Any
) {
    suspend fun load() {
        runCatching {
            val bitmap = asyncIO {
                GlideImageProvider().getBitmap(spannable.context, realSource)
            }.await()
            // A null bitmap leaves the drawable and the text unchanged.
            if (bitmap != null) {
                var h = bitmap.height
                var w = bitmap.width
                val max = spannable.view.lineHeight
                // scale down to the text line height, keeping the aspect ratio
                if (h > max) {
                    val coef = max.toFloat() / h
                    w = (coef * w).toInt()
                    h = max
                }
                val drawable: Drawable = BitmapDrawable(
                    spannable.context.resources,
                    Bitmap.createScaledBitmap(bitmap, w, h, true)
                )
                urlDrawable.setDrawable(drawable)
                val pair = spannable.view
                // The same text is assigned again so the view re-renders its spans with the
                // drawable that was just set.
                pair.text = pair.text
            }
        }.onFailure {
            // The wrapped exception is thrown, so cancellation is not swallowed like other
            // failures.
            if (it is CancellationException) {
                throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, it)
            }
            // other failures are logged
            (receiver as Logger).e(it)
        }
    }
}
