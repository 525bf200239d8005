package com.bralevo.unified.utils.extentions

import android.view.View
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * The receiver, logger and view's own context are unused; handler loads through contextView.
 */
suspend fun ImagesHandler.setBgImageWithStates(
    context: CoroutineContext,
    logger: Logger,
    view: View,
    handler: ImagesHandler,
    contextView: View,
    first: String,
    second: String,
    firstState: IntArray,
    secondState: IntArray
) {
    runCatching {
        // Only the load switches context; view.setDrawable runs on the caller's context.
        val loadImage = withContext(context) { handler.loadStateListDrawable(contextView, first, second, firstState, secondState) }
        view.setDrawable(loadImage)
    }.onFailure {
        // Any failure other than cancellation ends here silently, so the caller never learns the
        // view kept its old drawable.
        if (it is CancellationException) {
            // The wrapping exception is thrown
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, it)
        }
    }
}
