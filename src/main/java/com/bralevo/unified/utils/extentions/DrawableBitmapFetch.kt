/*
 * Suspending fetch of the bitmap at the given path, using the view's context; the scope argument
 * is ignored.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.Bitmap
import android.view.View
import kotlinx.coroutines.CoroutineScope

class DrawableBitmapFetch(private val handler: ImagesHandler,
                          private val view: View,
                          private val normal: String?): suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope) = handler.getBitmap(view.context, normal)
}
