/*
 * Resizes each wheel item into a square around its original centre, scaled by how far its angle
 * lies from the selection, so the selected item appears largest.
 */
package com.bralevo.unified.game.gameswheel.view.transformer

import android.graphics.Rect

import com.bralevo.unified.game.gameswheel.view.WheelView

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class ScalingItemTransformer : WheelItemTransformer {
    override fun transform(itemState: WheelView.ItemState, itemBounds: Rect) {
        // Example: angle 0 gives 1.15, capped to 1.12; angle 10 gives 1.15 − 0.14 = 1.01; from
        // about 17.9 degrees either way the 0.25 cap holds it at 0.90.
        val scale = min(
            1.12f,
            1.15f - min(0.25f, abs(itemState.angleFromSelection * 0.014f))
        )
        val box = itemState.bounds
        val radius = box.radius * scale
        val centerX = box.centerX
        val centerY = box.centerY

        // Writes into the caller's Rect instead of allocating one, giving a square of side 2 ×
        // scaled radius.
        itemBounds.set(
            (centerX - radius).roundToInt(),
            (centerY - radius).roundToInt(),
            (centerX + radius).roundToInt(),
            (centerY + radius).roundToInt()
        )
    }
}
