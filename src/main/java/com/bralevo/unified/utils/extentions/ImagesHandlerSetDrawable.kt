package com.bralevo.unified.utils.extentions

import android.graphics.drawable.StateListDrawable
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Builds a pressed-state drawable from url and applies it to view; failures other than
 * cancellation are swallowed and view is left as it was.
 */
suspend fun ImagesHandler.setDrawableInlined(
  workContext: CoroutineContext,
  view: View?,
  url: String?,
  contextView: View
) {
  try {
    val drawable = withContext(workContext) {
      createDefaultPressedDrawable(StateListDrawable(), url, contextView.context)
    }
    view?.setDrawable(drawable)
  } catch (e: Throwable) {
    // The cancellation exception is wrapped and rethrown
    if (e is CancellationException) {
      throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
    }
  }
}
