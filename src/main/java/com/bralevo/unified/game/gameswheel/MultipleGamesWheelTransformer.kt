/*
 * Scales each wheel item by its angular distance from the selection, then writes a square around
 * the item's circle, with the scaled radius, into itemBounds.
 */
package com.bralevo.unified.game.gameswheel

import android.graphics.Rect

import com.bralevo.unified.game.gameswheel.view.WheelView
import com.bralevo.unified.game.gameswheel.view.transformer.WheelItemTransformer

import kotlin.math.abs
import kotlin.math.min

class MultipleGamesWheelTransformer : WheelItemTransformer {

    override fun transform(itemState: WheelView.ItemState, itemBounds: Rect) {
        val maxMultiplier = 1.12f
        val baseMultiplier = 1.15f
        val maxAngleReduction = 0.25f
        val reductionPerDegree = 0.014f

        // Angle 0 gives 1.15, capped to 1.12; angle 10 gives 1.15 − 0.14 = 1.01; past about 17.9
        // the reduction stays at 0.25, so the result is 0.90.
        val scaleMultiplier = min(
            maxMultiplier,
            baseMultiplier - min(
                maxAngleReduction, abs(itemState.angleFromSelection * reductionPerDegree)
            )
        )

        val circle = itemState.bounds
        val radius = circle.radius * scaleMultiplier
        val centerX = circle.centerX
        val centerY = circle.centerY
        itemBounds.set(
            Math.round(centerX - radius), Math.round(centerY - radius),
            Math.round(centerX + radius), Math.round(centerY + radius)
        )
    }
}
