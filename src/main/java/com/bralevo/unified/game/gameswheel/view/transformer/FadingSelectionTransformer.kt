/*
 * Maps an item's distance from the selection to drawable opacity, fully opaque at the centre and
 * fading steeply toward the edges.
 */
package com.bralevo.unified.game.gameswheel.view.transformer

import android.graphics.drawable.Drawable

import com.bralevo.unified.game.gameswheel.view.WheelView

import kotlin.math.abs
import kotlin.math.pow

class FadingSelectionTransformer : WheelSelectionTransformer {
    override fun transform(drawable: Drawable, itemState: WheelView.ItemState) {
        // Example: relativePosition 0.5 gives 0.5^2.5 ≈ 0.177, so (1 − 0.177) × 255 ≈ 209;
        // anything beyond ±1 goes negative and is clamped to 0 below.
        val alpha = ((1f - abs(itemState.relativePosition).toDouble().pow(2.5)) * 255).toInt()
        drawable.alpha = when {
            alpha > 255 -> 255
            alpha < 0 -> 0
            else -> alpha
        }
    }
}
