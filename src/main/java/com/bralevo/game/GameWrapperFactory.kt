/*
 * Picks one shared GameWrapper for each game technology and prepares resources for every wrapper.
 * Four wrappers are created with the object and three lazily. environmentName and clientSkin must
 * be set before the NGM or GPAS wrapper, ALL or prepareResources is first used, because those
 * paths build the embedded wrappers with non-null assertions.
 */
package com.bralevo.game

import com.bralevo.game.web.BingoGamesWrapper
import com.bralevo.game.web.GPASEmbeddedGamesWrapper
import com.bralevo.game.web.Html5GPASGameWrapper
import com.bralevo.game.web.Html5GameWrapper
import com.bralevo.game.web.LiveGameWrapper
import com.bralevo.game.web.NGMEmbeddedGamesWrapper
import com.bralevo.game.web.SGAGameWrapper
import com.bralevo.unified.commons.model.GameInfo
import java.util.concurrent.CancellationException

object GameWrapperFactory {

    /**
     * Read only when the NGM or GPAS wrapper is first built, so changing it afterwards does not
     * affect instances already created.
     */
    var environmentName : String? = null
    var clientSkin : String? = null

    val BINGO_GAME_WRAPPER : GameWrapper by lazy {
        BingoGamesWrapper()
    }

    // Requires environmentName and clientSkin to be set before first access
    val NGM_EMBEDDED_GAME_WRAPPER : GameWrapper by lazy {
        NGMEmbeddedGamesWrapper(environmentName!!, clientSkin!!)
    }

    // Requires environmentName and clientSkin to be set before first access
    val GPAS_EMBEDDED_GAME_WRAPPER : GameWrapper by lazy {
        GPASEmbeddedGamesWrapper(environmentName!!, clientSkin!!)
    }

    val HTML5_GAME_WRAPPER : GameWrapper = Html5GameWrapper()
    val HTML5_GPAS_GAME_WRAPPER : GameWrapper = Html5GPASGameWrapper()
    val SGA_GAME_WRAPPER : GameWrapper = SGAGameWrapper()
    val LIVE_GAME_WRAPPER : GameWrapper = LiveGameWrapper()

    /**
     * Built lazily because listing the embedded wrappers forces their creation; this order is the
     * order prepareResources visits them.
     */
    val ALL : List<GameWrapper> by lazy {
        listOf(
                BINGO_GAME_WRAPPER,
                NGM_EMBEDDED_GAME_WRAPPER,
                GPAS_EMBEDDED_GAME_WRAPPER,
                HTML5_GAME_WRAPPER,
                HTML5_GPAS_GAME_WRAPPER,
                LIVE_GAME_WRAPPER,
                SGA_GAME_WRAPPER
        )
    }

    fun getGameWrapper(gameInfo: GameInfo): GameWrapper {
        // Every technology other than the five listed below falls through to the plain HTML5
        // wrapper.
        val technology = GameInfo.GameTechnology.fromString(gameInfo.gameTechnology)
        return when (technology) {
            GameInfo.GameTechnology.NGM -> {
                NGM_EMBEDDED_GAME_WRAPPER
            }
            GameInfo.GameTechnology.GPAS -> {
                GPAS_EMBEDDED_GAME_WRAPPER
            }
            GameInfo.GameTechnology.BINGO_SLOTS -> {
                BINGO_GAME_WRAPPER
            }
            GameInfo.GameTechnology.LIVE -> {
                LIVE_GAME_WRAPPER
            }
            GameInfo.GameTechnology.SGA -> {
                SGA_GAME_WRAPPER
            }
            else -> {
                HTML5_GAME_WRAPPER
            }
        }
    }

    suspend fun prepareResources(function : suspend (String) -> String) {
        for (wrapper in ALL) {
            try {
                wrapper.prepareResources(function)
            }
            catch (e : CancellationException) {
                throw e
            }
            catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }
}
