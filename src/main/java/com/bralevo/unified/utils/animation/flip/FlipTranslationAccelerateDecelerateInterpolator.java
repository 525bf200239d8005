/*
 * An interpolator for flip translations that maps animation progress to a symmetric ease-in,
 * ease-out curve.
 */
package com.bralevo.unified.utils.animation.flip;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class FlipTranslationAccelerateDecelerateInterpolator extends AccelerateDecelerateInterpolator {
    public FlipTranslationAccelerateDecelerateInterpolator() {
    }

    public FlipTranslationAccelerateDecelerateInterpolator(int marker) {
    }

    @Override
    public float getInterpolation(float input) {
        // The factors 4/7 and 7/4 cancel, so this is (1 - cos(πx)) / 2. Input 0 gives cos(π) = -1,
        // so 0; input 0.5 gives cos(1.5π) = 0, so 0.5; input 1 gives cos(2π) = 1, so 1.
        return (float) (Math.cos(input * Math.PI * 4.0 / 7.0 * (7.0 / 4.0) + Math.PI) / 2.0f) + 0.5f;
    }
}
