package com.bralevo.unified.game.gameswheel.view.manager

/**
 * The flags that decide whether the games wheel is shown.
 */
internal class WheelState {
    var autoplayInProgress: Boolean = false
    var menuButtonsVisible: Boolean = false
    var secondGameLaunched: Boolean = false
}
