/*
 * Slides a view up from one screen height below its place while fading it in. The start delay
 * grows with index, so a list of views enters one after another.
 */
package com.bralevo.unified.utils

import android.animation.Animator
import android.view.View
import android.view.animation.DecelerateInterpolator

object AnimationUtils {

    private const val BOTTOM_ANIMATION_START_DELAY_BASE = 200L
    private const val BOTTOM_ANIMATION_START_DELAY_OFFSET_FACTOR = 30L
    private const val BOTTOM_ANIMATION_DURATION = 400L
    private const val BOTTOM_ANIMATION_INTERPOLATOR_FACTOR = 3f
    val ALPHA_TRANSPARENT = 0f
    val ALPHA_OPAQUE = 1f

    @JvmOverloads
    fun animateViewFromBottom(view: View, index: Int, listener: Animator.AnimatorListener? = null) {
        view.translationY = view.context.resources.displayMetrics.heightPixels.toFloat()
        view.alpha = ALPHA_TRANSPARENT
        view.animate()
            .translationY(0f)
            .alpha(ALPHA_OPAQUE)
            .setStartDelay(BOTTOM_ANIMATION_START_DELAY_BASE + (index * BOTTOM_ANIMATION_START_DELAY_OFFSET_FACTOR))
            .setDuration(BOTTOM_ANIMATION_DURATION)
            .setInterpolator(DecelerateInterpolator(BOTTOM_ANIMATION_INTERPOLATOR_FACTOR))
            .setListener(listener)
            .start()
    }
}
