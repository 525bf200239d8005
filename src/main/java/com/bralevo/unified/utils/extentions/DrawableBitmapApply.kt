/*
 * Fetches a bitmap on the given coroutine context through DrawableBitmapFetch, then sets it on a
 * view as either a nine-patch or a plain bitmap drawable. The fetch reads fetchView and
 * fetchNormal, but the nine-patch name check reads normal, so the two paths can differ.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DrawableBitmapApply(private val context: CoroutineContext,
                          private val normal: String?,
                          private val view: View,
                          private val handler: ImagesHandler,
                          private val fetchView: View,
                          private val fetchNormal: String?): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // withContext suspends until the fetch finishes on context, then resumes in the
            // caller's context before the drawable is built and set.
            val bitmap = withContext(context, DrawableBitmapFetch(handler, fetchView, fetchNormal))
            val imgData = bitmap.ninePatchChunk
            // Only images named as nine-patch (".9") with a valid chunk are stretched as nine-patch
            if (normal!!.contains(".9") && NinePatch.isNinePatchChunk(imgData)) {
                // The empty Rect gives the drawable zero padding.
                val catBg = NinePatchDrawable(view.resources, bitmap, imgData, Rect(), null)
                view.setDrawable(catBg)
            } else {
                view.setDrawable(BitmapDrawable(view.resources, bitmap))
            }
        } catch (throwable: Throwable) {
            // Every failure other than cancellation ends here and leaves the view's drawable
            // unchanged; a cancellation is wrapped and rethrown.
            if (throwable is CancellationException) {
            // Frame 2 of the current thread's stack trace only names the class in the rethrown
            // exception's message.
            val caller = Thread.currentThread().stackTrace[2]
            throw CancellationException("Cancellation of ${caller.className}", throwable)
            }
        }
    }
}
