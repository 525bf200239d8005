/*
 * Keeps three flags in one WheelState and tells the callback to show or hide the wheel after each
 * change. Each setter returns early when the value equals the stored one, so the callback fires
 * only on real changes. notifyStateChanged can also be called directly to resend the current
 * decision.
 */
package com.bralevo.unified.game.gameswheel.view.manager

internal class WheelStateManager(private val callback: Callback) {

    private val state: WheelState = WheelState()
    private val predicate: WheelPredicate = WheelPredicate()

    fun notifyStateChanged() {
        // Example: autoplay on, buttons visible, no second game gives show; flipping any one of
        // them gives hide.
        if (predicate.apply(state)) {
            callback.onShowWheelView()
        } else {
            callback.onHideWheelView()
        }
    }

    fun setAutoplayInProgress(inProgress: Boolean) {
        if (state.autoplayInProgress == inProgress) {
            return
        }
        state.autoplayInProgress = inProgress
        notifyStateChanged()
    }

    fun setMenuButtonsVisible(visible: Boolean) {
        if (state.menuButtonsVisible == visible) {
            return
        }
        state.menuButtonsVisible = visible
        notifyStateChanged()
    }

    fun setSecondGameLaunched(secondGameLaunched: Boolean) {
        if (state.secondGameLaunched == secondGameLaunched) {
            return
        }
        state.secondGameLaunched = secondGameLaunched
        notifyStateChanged()
    }

    interface Callback {

        fun onShowWheelView()

        fun onHideWheelView()

    }
}
