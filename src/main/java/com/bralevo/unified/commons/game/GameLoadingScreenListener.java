/*
 * Callback fired when the close control on the game loading screen is clicked.
 */
package com.bralevo.unified.commons.game;

public interface GameLoadingScreenListener {
    void onCloseClicked();
}
