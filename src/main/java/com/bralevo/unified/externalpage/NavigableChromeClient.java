/*
 * Back-navigation contract pairing a check for whether going back is possible with the back
 * action.
 */
package com.bralevo.unified.externalpage;

public interface NavigableChromeClient {
    boolean canGoBack();

    void goBack();
}
