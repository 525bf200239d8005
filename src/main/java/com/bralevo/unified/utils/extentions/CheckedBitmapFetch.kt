/*
 * Wraps the lookup of a menu style's enabled-button image as a suspending function, so a coroutine
 * builder can run the fetch later.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import com.bralevo.middle.model.menu.MenuItemWrapperStyle

class CheckedBitmapFetch(private val handler: ImagesHandler,
                         private val context: Context,
                         private val style: MenuItemWrapperStyle): suspend () -> Bitmap? {
    override suspend fun invoke() = handler.getBitmap(context, style.buttonImageEnabled)
}
