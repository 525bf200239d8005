/*
 * Supplies the View visibility values a fragment uses for hidden and shown views, INVISIBLE and
 * VISIBLE by default.
 */
package com.bralevo.unified.commons.accessibility;

import android.view.View;

public interface AccessibilityFragment {

    default int getInvisibleViewAccessibility(){
        return View.INVISIBLE;
    }
    default int getVisibleViewAccessibility(){
        return View.VISIBLE;
    }
}
