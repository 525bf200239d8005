/*
 * Overrides the hidden-view value, so both methods report View.VISIBLE.
 */
package com.bralevo.unified.commons.accessibility;

import android.view.View;

public interface FullAccessibilityFragment extends AccessibilityFragment {
    @Override
    default int getInvisibleViewAccessibility(){
        return View.VISIBLE;
    }
}
