/*
 * Wraps the lookup of a menu style's disabled-button image as a suspending function, the
 * counterpart of CheckedBitmapFetch for the unchecked state.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import com.bralevo.middle.model.menu.MenuItemWrapperStyle

class UncheckedBitmapFetch(private val handler: ImagesHandler,
                           private val context: Context,
                           private val style: MenuItemWrapperStyle): suspend () -> Bitmap? {
    override suspend fun invoke() = handler.getBitmap(context, style.buttonImageDisabled)
}
