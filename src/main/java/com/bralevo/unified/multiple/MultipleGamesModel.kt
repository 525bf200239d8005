/*
 * Stores the constructor arguments as the Model's properties. isRealMode, isSkipBrokenGameCheck
 * and isAutoPlay can change afterward, while gameInfo and isSkipKRiseCheck are fixed at
 * construction.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.commons.model.LobbyGameInfo

class MultipleGamesModel(isRealMode: Boolean,
                         gameInfo: LobbyGameInfo?,
                         isSkipBrokenGameCheck: Boolean,
                         isSkipKRiseCheck: Boolean,
                         isAutoPlay: Boolean = false) :
        MultipleGamesContract.Model {

    override var isRealMode: Boolean = isRealMode

    override val gameInfo: LobbyGameInfo? = gameInfo

    override var isSkipBrokenGameCheck: Boolean = isSkipBrokenGameCheck

    override val isSkipKRiseCheck: Boolean = isSkipKRiseCheck

    /**
     * Each model starts with its own empty GameState, and because it is declared var it can be
     * replaced, not just cleared.
     */
    override var gameState: MultipleGamesContract.GameState = MultipleGamesContract.GameState()

    override var isAutoPlay: Boolean = isAutoPlay

}
