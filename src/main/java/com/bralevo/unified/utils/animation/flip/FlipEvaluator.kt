/*
 * Holds per-direction flip parameters and maps progress 0..1 linearly onto Y rotation in degrees
 * and X translation in view widths; the companion presets and helpers apply them to a view on each
 * frame.
 */
package com.bralevo.unified.utils.animation.flip

import android.view.View

class FlipEvaluator(
    val pivotX: Float,
    val pivotY: Float,
    private val startTranslationX: Float,
    private val endTranslationX: Float,
    private val startRotationY: Float,
    private val endRotationY: Float
) {
    /**
     * Linear interpolation: flipRightOutEvaluator at progress 0.5 gives rotation 45 and
     * translation 0.25.
     */
    fun getRotationY(progress: Float) = startRotationY + (endRotationY - startRotationY) * progress
    fun getTranslationX(progress: Float) = startTranslationX + (endTranslationX - startTranslationX) * progress

    companion object {
        /**
         * Pivots are fractions of width and height: each out preset turns about one vertical edge,
         * and its in counterpart turns about the opposite edge.
         */
        val flipRightOutEvaluator = FlipEvaluator(0.0f, 0.5f, 0.0f, 0.5f, 0.0f, 90.0f)
        val flipRightInEvaluator = FlipEvaluator(1.0f, 0.5f, -0.5f, 0.0f, -90.0f, 0.0f)
        val flipLeftOutEvaluator = FlipEvaluator(1.0f, 0.5f, 0.0f, -0.5f, 0.0f, -90.0f)
        val flipLeftInEvaluator = FlipEvaluator(0.0f, 0.5f, 0.5f, 0.0f, 90.0f, 0.0f)

        fun evaluateRotationUsing(evaluator: FlipEvaluator, progress: Float, targetView: View) {
            targetView.pivotX = targetView.width * evaluator.pivotX
            targetView.pivotY = targetView.height * evaluator.pivotY
            targetView.rotationY = evaluator.getRotationY(progress)
        }

        fun evaluateTranslationUsing(evaluator: FlipEvaluator, progress: Float, targetView: View) {
            // Scaled by the current width on each frame; before layout the width is 0, so the
            // translation is 0.
            targetView.translationX = evaluator.getTranslationX(progress) * targetView.width
        }
    }
}
