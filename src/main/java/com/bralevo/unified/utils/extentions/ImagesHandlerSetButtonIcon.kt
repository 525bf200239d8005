/*
 * Loads a button's left or right icon on workContext, wraps it in a BitmapDrawable and attaches it
 * to the button treated as a TextView. Failures other than cancellation are swallowed, and the
 * completion callback is always launched on the UI scope afterwards.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ImagesHandler.setButtonIconInlined(
  workContext: CoroutineContext,
  loadIconCompletable: () -> Unit,
  context: Context?,
  button: View,
  textStyle: TextStyle,
  isButtonRight: Boolean
) {
  try {
    val bitmap = withContext(workContext) {
      // isButtonRight picks which icon of textStyle is fetched; a null context throws here and
      // ends in the catch.
      getBitmap(context!!, (if (isButtonRight) textStyle.buttonRightIcon else textStyle.buttonLeftIcon))
    }
    val bitmapDrawable = BitmapDrawable(context!!.resources, bitmap)
    if (isButtonRight) {
      (button as TextView).setButtonImageRight(bitmapDrawable, textStyle, loadIconCompletable)
    } else {
      (button as TextView).setButtonImageLeft(bitmapDrawable, textStyle, loadIconCompletable)
    }
    // Requests a redraw once the icon has been attached.
    button.invalidate()
  } catch (e: Throwable) {
    // The cancellation exception is wrapped and rethrown
    if (e is CancellationException) {
      // Other errors are swallowed, so a failed load leaves the button unchanged.
      throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
    }
  } finally {
    // Completion is always reported on the UI scope
    uiScopeNonCancelable.launch {
      // Runs after success, swallowed failure or cancellation alike.
      loadIconCompletable()
    }
  }
}
