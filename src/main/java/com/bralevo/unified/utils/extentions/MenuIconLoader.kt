/*
 * Builds a two-state menu icon. Both style images are fetched through asyncIO, and the results go
 * into a StateListDrawable that becomes the item's icon.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.MenuItem
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.utils.coroutines.asyncIO
import kotlinx.coroutines.CoroutineScope

class MenuIconLoader(private val menuItem: MenuItem,
                     private val handler: ImagesHandler,
                     private val context: Context,
                     private val style: MenuItemWrapperStyle): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uncheckedBitmap = asyncIO(UncheckedBitmapFetch(handler, context, style))
        // Both fetches start before either is awaited, so they can run at the same time.
        val checkedBitmap = asyncIO(CheckedBitmapFetch(handler, context, style))

        // A StateListDrawable uses the first added state that matches, so the unchecked entry is
        // tested before the checked one.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(uncheckedState, BitmapDrawable(context.resources, uncheckedBitmap.await()))
        stateListDrawable.addState(checkedState, BitmapDrawable(context.resources, checkedBitmap.await()))

        menuItem.icon = stateListDrawable
    }
}
