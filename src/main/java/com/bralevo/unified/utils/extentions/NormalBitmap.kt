/*
 * Fetches the bitmap for the normal image name through the handler.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context

suspend fun normalBitmap(handler: ImagesHandler, context: Context, normal: String) = handler.getBitmap(context, normal)
