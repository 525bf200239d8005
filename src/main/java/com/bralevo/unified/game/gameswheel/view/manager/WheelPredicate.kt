/*
 * Decides wheel visibility: true only during autoplay with menu buttons shown and no second game.
 */
package com.bralevo.unified.game.gameswheel.view.manager

internal class WheelPredicate : Predicate<WheelState> {
    override fun apply(t: WheelState): Boolean {
        return t.autoplayInProgress && t.menuButtonsVisible && !t.secondGameLaunched
    }
}
