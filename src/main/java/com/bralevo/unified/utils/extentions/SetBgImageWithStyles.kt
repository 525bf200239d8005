package com.bralevo.unified.utils.extentions

import android.view.View
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Same name as the two-string overload; the styles list parameter picks this one.
 */
suspend fun ImagesHandler.setBgImageWithStates(
    context: CoroutineContext,
    logger: Logger,
    view: View,
    handler: ImagesHandler,
    contextView: View,
    styles: List<DrawableStyle>
) {
    runCatching {
        // Only loading runs on context; the drawable is applied on the caller's context.
        val loadImage = withContext(context) { handler.loadStyledStateListDrawable(contextView, styles) }
        view.setDrawable(loadImage)
    }.onFailure {
        // All failures other than cancellation are swallowed, so callers cannot tell a load failed.
        if (it is CancellationException) {
            // The wrapping exception is thrown
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, it)
        }
    }
}
