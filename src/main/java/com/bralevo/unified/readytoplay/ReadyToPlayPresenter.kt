/*
 * Feeds the ready-to-play games list, as a flow, into the shared games-with-explanation presenter.
 */
package com.bralevo.unified.readytoplay

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.games.GamesWithExplanationPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * All constructor arguments go straight to GamesWithExplanationPresenter, and only getSource is
 * overridden. The map ignores the emitted state and reads readyToPlayGames again on each emission.
 */
class ReadyToPlayPresenter(view: GamesWithExplanationContract.View, navigator: GamesWithExplanationContract.Navigator?, middleLayer: MiddleLayer, source: String, uiScope: CoroutineScope) : GamesWithExplanationPresenter(view, navigator, middleLayer, source, uiScope) {

    // Every game state change re-emits the current list of ready-to-play games
    override fun getSource(): Flow<List<LobbyGameInfo>> =
        middleLayer.gameLayer.gameStateFlow.map { middleLayer.gameManagement.readyToPlayGames }

}
