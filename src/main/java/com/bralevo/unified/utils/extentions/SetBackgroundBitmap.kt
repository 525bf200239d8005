/*
 * Loads a bitmap from a URL on a given coroutine context, then sets it on a view back on the
 * caller's context. Cancellation is rethrown, wrapped with a caller's class name.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.BitmapDrawable
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun ImagesHandler.setBackgroundImage(context: CoroutineContext, view: View, imagesHandler: ImagesHandler, contextView: View, url: String) {
    runCatching {
        // The Context for loading comes from contextView, while the result is applied to view.
        withContext(context) { imagesHandler.loadBitmap(contextView, url) }.also {
            // Runs after withContext returns, so setDrawable executes on the caller's coroutine
            // context.
            view.setDrawable(BitmapDrawable(view.context.resources, it))
        }
    }.onFailure {
        // Every failure other than cancellation is swallowed here and never rethrown.
        if (it is CancellationException) {
            // The wrapping exception is thrown
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, it)
        }
    }
}
