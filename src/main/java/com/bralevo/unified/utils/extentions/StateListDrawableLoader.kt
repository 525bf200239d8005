/*
 * Produces a suspendable builder that loads two bitmaps at the same time and combines them into a
 * drawable with two states.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private fun stateListDrawableLoader(
    secondState: IntArray,
    context: Context,
    firstState: IntArray,
    imagesHandler: ImagesHandler,
    first: String,
    second: String
): suspend CoroutineScope.() -> StateListDrawable {
    return {

        // Both loads start before either one is awaited, so they run in parallel within the
        // caller's scope.
        val bitmap1 = async {
            imagesHandler.getBitmap(
                context,
                first
            )
        }
        val bitmap2 = async {
            imagesHandler.getBitmap(
                context,
                second
            )
        }

        // The second state is added first, so it wins whenever both state sets match.
        val loginImages = StateListDrawable().apply {
            addState(
                secondState,
                BitmapDrawable(context.resources, bitmap2.await())
            )
            addState(
                firstState,
                BitmapDrawable(context.resources, bitmap1.await())
            )
        }
        loginImages
    }
}
