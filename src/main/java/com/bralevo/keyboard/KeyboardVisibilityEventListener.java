/*
 * Callback receiving true when the keyboard opens and false when it closes.
 */
package com.bralevo.keyboard;

public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}
