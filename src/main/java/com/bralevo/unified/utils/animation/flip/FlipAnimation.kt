/*
 * Runs a card flip on a view: each call starts two parallel 750 ms ValueAnimators over 0..2, a
 * linear one for Y rotation and one for X translation. Each animator splits its value at 1 into an
 * "out" half and an "in" half shifted back to 0..1. The left and right entry points pick the
 * matching FlipEvaluator presets, and every rotation or translation step also sets the shadow
 * view's alpha. The middle callback fires once when rotation enters the in half, and the end
 * callback fires when the rotation animator ends.
 */
package com.bralevo.unified.utils.animation.flip

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object FlipAnimation {
    const val ANIMATION_DURATION = 750L
    const val MIDDLE_ROTATION_ANIMATION_VALUE = 1.0f
    const val END_ROTATION_ANIMATION_VALUE = 2.0f
    const val MIDDLE_ANIMATION_VALUE = 0.5f
    const val START_ANIMATION_VALUE = 0.0f

    /**
     * Left and right variants differ only in which FlipEvaluator presets the four phase lambdas
     * use, and both views are captured in those lambdas for the whole run.
     */
    fun executeLeftFlipAnimation(
        targetView: View,
        shadowView: View,
        onAnimationMiddle: () -> Unit,
        onAnimationEnd: () -> Unit
    ) = executeFlipFloatAnimation(
        { flipLeftOutRotation(it, targetView, shadowView) },
        { flipLeftInRotation(it, targetView, shadowView) },
        { flipLeftOutTranslation(it, targetView, shadowView) },
        { flipLeftInTranslation(it, targetView, shadowView) },
        onAnimationMiddle,
        onAnimationEnd
    )

    fun executeRightFlipAnimation(
        targetView: View,
        shadowView: View,
        onAnimationMiddle: () -> Unit,
        onAnimationEnd: () -> Unit
    ) = executeFlipFloatAnimation(
        { flipRightOutRotation(it, targetView, shadowView) },
        { flipRightInRotation(it, targetView, shadowView) },
        { flipRightOutTranslation(it, targetView, shadowView) },
        { flipRightInTranslation(it, targetView, shadowView) },
        onAnimationMiddle,
        onAnimationEnd
    )

    // Values up to the middle drive the "out" half, the rest (shifted back to 0..1) the "in" half.
    fun executeFlipFloatAnimation(
        flipOutRotationAnimation: (progress: Float) -> Unit,
        flipInRotationAnimation: (progress: Float) -> Unit,
        flipOutTranslationAnimation: (progress: Float) -> Unit,
        flipInTranslationAnimation: (progress: Float) -> Unit,
        onAnimationMiddle: () -> Unit,
        onAnimationEnd: () -> Unit,
    ) {
        // Local to each call and captured by the update listener, so each flip reports its middle
        // at most once even though many frames land past 1.
        var isOnAnimationMiddleCalled = false
        ValueAnimator.ofFloat(START_ANIMATION_VALUE, END_ROTATION_ANIMATION_VALUE).apply {
            addUpdateListener {
                val animatedValue = (it.animatedValue as Float)
                // A value of exactly 1 still counts as out; for example 1.4 sends 0.4 to the in
                // half, while 0.6 sends 0.6 to the out half.
                if (animatedValue <= MIDDLE_ROTATION_ANIMATION_VALUE) {
                    flipOutRotationAnimation.invoke(animatedValue)
                } else if (animatedValue > MIDDLE_ROTATION_ANIMATION_VALUE) {
                    flipInRotationAnimation.invoke(animatedValue - MIDDLE_ROTATION_ANIMATION_VALUE)
                    // Called after the first in-half frame is applied, when the view has just
                    // passed edge-on at plus or minus 90 degrees, so content swapped here is not
                    // seen face-on mid-turn.
                    if (!isOnAnimationMiddleCalled) {
                        onAnimationMiddle.invoke()
                        isOnAnimationMiddleCalled = true
                    }
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Only the rotation animator reports the end; Android also calls onAnimationEnd
                // after a cancel, so this fires on cancel too.
                override fun onAnimationEnd(animation: Animator) = onAnimationEnd.invoke()
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = LinearInterpolator()
            duration = ANIMATION_DURATION
        }.start()
        // Translation runs on its own animator with the same range and duration but a different
        // interpolator, so its out/in switch need not line up with the rotation's switch or with
        // onAnimationMiddle.
        ValueAnimator.ofFloat(START_ANIMATION_VALUE, END_ROTATION_ANIMATION_VALUE).apply {
            addUpdateListener {
                val animatedValue = (it.animatedValue as Float)
                if (animatedValue <= MIDDLE_ROTATION_ANIMATION_VALUE) {
                    flipOutTranslationAnimation.invoke(animatedValue)
                } else if (animatedValue > MIDDLE_ROTATION_ANIMATION_VALUE) {
                    flipInTranslationAnimation.invoke(animatedValue - MIDDLE_ROTATION_ANIMATION_VALUE)
                }
            }
            interpolator = FlipTranslationAccelerateDecelerateInterpolator()
            duration = ANIMATION_DURATION
        }.start()
    }

    /**
     * Rotation and translation steps both set the shadow alpha, each from its own animator's
     * progress, so the shadow shows whichever update ran last in a frame.
     */
    fun flipRightOutRotation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipRightOutEvaluator, progress, targetView)
        showShadow(progress, shadowView)
    }

    fun flipRightInRotation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipRightInEvaluator, progress, targetView)
        hideShadow(progress, shadowView)
    }

    fun flipLeftOutRotation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipLeftOutEvaluator, progress, targetView)
        showShadow(progress, shadowView)
    }

    fun flipLeftInRotation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateRotationUsing(FlipEvaluator.flipLeftInEvaluator, progress, targetView)
        hideShadow(progress, shadowView)
    }

    fun flipRightOutTranslation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipRightOutEvaluator, progress, targetView)
        showShadow(progress, shadowView)
    }

    fun flipRightInTranslation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipRightInEvaluator, progress, targetView)
        hideShadow(progress, shadowView)
    }

    fun flipLeftOutTranslation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipLeftOutEvaluator, progress, targetView)
        showShadow(progress, shadowView)
    }

    fun flipLeftInTranslation(progress: Float, targetView: View, shadowView: View) {
        FlipEvaluator.evaluateTranslationUsing(FlipEvaluator.flipLeftInEvaluator, progress, targetView)
        hideShadow(progress, shadowView)
    }

    /**
     * Alpha follows progress but is capped at 0.5: 0.3 gives 0.3, and 0.8 gives 0.5.
     */
    fun showShadow(progress: Float, view: View) {
        view.alpha = if (progress > MIDDLE_ANIMATION_VALUE) {
            MIDDLE_ANIMATION_VALUE
        } else {
            progress
        }
    }

    /**
     * Mirrors showShadow using 1 - progress: 0.2 gives 0.8, capped to 0.5; 0.7 gives 0.3; 1.0
     * gives 0. The shadow stays at 0.5 until progress 0.5 and then fades to 0.
     */
    fun hideShadow(progress: Float, view: View) {
        showShadow((progress - MIDDLE_ROTATION_ANIMATION_VALUE) * -1, view)
    }
}
