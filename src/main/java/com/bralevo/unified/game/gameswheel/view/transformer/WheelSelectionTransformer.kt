package com.bralevo.unified.game.gameswheel.view.transformer

import android.graphics.drawable.Drawable
import com.bralevo.unified.game.gameswheel.view.WheelView

/**
 * Changes an item's drawable (e.g. its alpha) by how far the item is from the selection.
 */
interface WheelSelectionTransformer {
    fun transform(drawable: Drawable, itemState: WheelView.ItemState)
}
