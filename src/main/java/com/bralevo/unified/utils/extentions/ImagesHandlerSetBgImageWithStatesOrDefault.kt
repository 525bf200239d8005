package com.bralevo.unified.utils.extentions

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Loads a two-state drawable off the calling context and applies it; any failure other than
 * cancellation falls back to setBgImage with the plain image.
 */
suspend fun ImagesHandler.setBgImageWithStatesOrDefaultInlined(
  workContext: CoroutineContext,
  view: View,
  image: String,
  targetView: View,
  stateView: View,
  first: String,
  second: String,
  firstState: IntArray,
  secondState: IntArray
) {
  try {
    // Only the load runs on workContext; setDrawable below runs back on the caller's context.
    val drawable = withContext(workContext) {
      loadStateListDrawable(stateView, first, second, firstState, secondState)
    }
    targetView.setDrawable(drawable)
  } catch (e: Throwable) {
    // The cancellation exception is wrapped and rethrown
    if (e is CancellationException) {
      throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
    }
    view.setBgImage(image)
  }
}
