package com.bralevo.gameplatform.overlay.view.game

import android.view.View

/**
 * The regulation button a game screen shows over the game.
 */
interface IRegulationButton {
    val view: View
    var visible: Boolean
    var enabled: Boolean
}
