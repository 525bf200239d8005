/*
 * Declares one callback that a fragment gets when its screen is on top.
 */
package com.bralevo.unified.commons;

public interface NavigableFragment {
    void onScreenOnTop();
}
