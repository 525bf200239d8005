package com.bralevo.gameplatform.context

import com.bralevo.unified.commons.busy.BusyManager
import kotlinx.coroutines.flow.Flow

/**
 * The running game as the lobby's overlays see it: which game it is, whether it has loaded and
 * whether it is busy (a round, autoplay or its UI in progress).
 */
interface IGameBusyInterface {

    val gameBusyManager: BusyManager.GameBusyManager

    fun gameLoadedFlow(): Flow<Boolean>

    fun getCurrentGameCode(): String
}
