/*
 * Produces a suspendable builder that fetches one bitmap per style at the same time and combines
 * them into a single state-list drawable. Each load runs as its own async child of the calling
 * scope. Results are matched back to styles by position.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal fun buildStateListDrawableFromStyles(
    styles: List<DrawableStyle>,
    imagesHandler: ImagesHandler,
    context: Context
): suspend CoroutineScope.() -> StateListDrawable {
    return {

        val bitmaps = mutableListOf<Deferred<Bitmap?>>()

        styles.forEach { style ->
            bitmaps.add(
                async {
                    // A failed load becomes null here instead of failing the whole build.
                    runCatching { imagesHandler.getBitmap(context, style.image) }.getOrNull()
                }
            )
        }

        val stateListDrawable = StateListDrawable()
        // awaitAll keeps list order, so index i pairs with styles[i]. For example, with three
        // styles where the second fails, only states 0 and 2 are added.
        bitmaps.awaitAll().forEachIndexed { index, bitmap ->
            if (bitmap != null) { // we don't add invalid images
                // A StateListDrawable uses the first state set that matches, so the order of the
                // styles decides priority.
                stateListDrawable.addState(
                    styles[index].state,
                    BitmapDrawable(context.resources, bitmap)
                )
            }
        }
        stateListDrawable
    }
}
