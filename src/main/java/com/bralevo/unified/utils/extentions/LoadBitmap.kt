/*
 * Loads a bitmap for a URL through getBitmap, using the view's context.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.Bitmap
import android.view.View

suspend fun ImagesHandler.loadBitmap(view: View, url: String): Bitmap? = getBitmap(view.context, url)
