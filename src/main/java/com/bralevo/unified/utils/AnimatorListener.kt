/*
 * Gives every Animator.AnimatorListener callback an empty body, so subclasses override only the
 * callbacks they need.
 */
package com.bralevo.unified.utils

import android.animation.Animator

abstract class AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
