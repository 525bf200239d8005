package com.bralevo.unified.game.gameswheel.view.transformer

import android.graphics.Rect
import com.bralevo.unified.game.gameswheel.view.WheelView

/**
 * Sets the bounds an item is drawn in from its state on the wheel.
 */
interface WheelItemTransformer {
    fun transform(itemState: WheelView.ItemState, itemBounds: Rect)
}
