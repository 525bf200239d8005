/*
 * Bundles the hosting activity, a busy manager and a view into one game context. Every View call
 * is forwarded to the view it is given. Load state and the current game code are set from outside.
 */
package com.bralevo.unified.html.game

import androidx.fragment.app.FragmentActivity
import com.bralevo.gameplatform.context.IGameBusyInterface
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.game.GameWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class HtmlGameContext(
    htmlGameContractView: HtmlGameContract.View,
    val activity: FragmentActivity,
    override val gameBusyManager: BusyManager.GameBusyManager
) : IGameBusyInterface,
    HtmlGameContract.View by htmlGameContractView {

    /**
     * Casts on every read and fails if the activity is not a GameWrapper.
     */
    val gameWrapper get() = activity as GameWrapper

    var gameLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun gameLoadedFlow(): Flow<Boolean> {
        return gameLoaded
    }

    var gameCode: String = ""
    override fun getCurrentGameCode() = gameCode
}
