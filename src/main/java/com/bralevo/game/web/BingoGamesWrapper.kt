/*
 * Configures bingo slot games with the type key "bingo_slots". Demo mode and game updates are
 * enabled.
 */
package com.bralevo.game.web

import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameWrapper
import com.bralevo.unified.commons.model.GameInfo

class BingoGamesWrapper(override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.BINGO_SLOTS) : GameWrapper() {

    override val gameType: String = "bingo_slots"

    /**
     * The free-spin bonus check answers false for any activity.
     */
    override fun checkFSBAvailableForCasino(activity: FragmentActivity): Boolean = false

    override val isDemoModeSupported: Boolean = true

    override val isSupportGameUpdates: Boolean = true

}
