/*
 * Turns back-button locking on or off, as the flag says.
 */
package com.bralevo.unified.common;

public interface LockBackButtonInterface {
    void lockBackButton(boolean isLock);
}
