/*
 * Fetches the bitmap for the selected image name through the handler.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context

suspend fun selectedBitmap(handler: ImagesHandler, context: Context, selected: String) = handler.getBitmap(context, selected)
