/*
 * Suspending fetch of a spinner bitmap by url. A null context fails at the !! when the fetch is
 * invoked, not when the object is built.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

class SpinnerBitmapFetch(private val handler: ImagesHandler, private val context: Context?, private val url: String?): suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope)  = handler.getBitmap(context!!, url)
}
