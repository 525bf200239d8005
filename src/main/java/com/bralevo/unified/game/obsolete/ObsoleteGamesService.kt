/*
 * Deletes the installed files of obsolete games, tells the game layer each one is uninstalled and
 * then drops its record from ObsoleteGamesDatabase. Clients reach it through the binder, which
 * hands back the service object itself. Bulk removal runs one coroutine per call on an IO
 * supervisor scope: onLowMemory cancels only the running removals, while onDestroy cancels the
 * whole scope.
 */
package com.bralevo.unified.game.obsolete

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.bralevo.game.obsolete.IObsoleteGamesService
import com.bralevo.game.obsolete.ObsoleteGamesDatabase
import com.bralevo.game.obsolete.middleware.getGamesDirectories
import com.bralevo.middle.model.game.obsolete.ObsoleteGame
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameInfo.GameTechnology
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.GPAS
import com.bralevo.unified.commons.model.GameInfo.GameTechnology.NGM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.io.File

class ObsoleteGamesService: Service(), IObsoleteGamesService {
    /**
     * With a SupervisorJob, a failure in one launched removal does not cancel other removals
     * running in the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Lazy, so the application is read only on first use, after the service has been attached.
     */
    private val middleLayer by lazy {
        (application as LobbyApplication).middleLayer
    }

    private val binder = RemoveServiceBinder()
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        scope.cancel()
    }

    override fun onLowMemory() {
        // Cancelling here stops any bulk removal in progress, but the scope itself stays active.
        // Later calls to removeObsoleteGamesByTechnology still launch and run.
        scope.coroutineContext.cancelChildren()
    }

    override suspend fun removeGame(game: ObsoleteGame, gameTechnology: String) {
        // An unsupported technology throws IllegalArgumentException here, before any file or
        // record is touched.
        validateGameTechnology(gameTechnology)
        val tech = game.gameTechnology

        // dir stays null when getGamesDirectories returns null or no directory is named exactly
        // like the game id.
        var dir: File? = null
        tech.getGamesDirectories(applicationContext)
            ?.firstOrNull { file -> file.name == game.gameId }
            ?.let { dir = it }
        AndroidUtils.removeFileSuspendable(dir)

        val gameObject: GameInfo? = middleLayer.gamesRepository.getGame(game.gameId)

        gameObject?.let {
            // The GameInfo is tagged with the technology string that was passed in, not with
            // game.gameTechnology.
            it.gameTechnology = gameTechnology
            middleLayer.gameLayer.onGameUninstalled(it)
        }
        // The record is removed even when no directory or GameInfo was found.
        ObsoleteGamesDatabase.remove(game.gameId);
    }

    override fun removeObsoleteGamesByTechnology(gameTechnology: GameTechnology) {
        scope.launch{
            // Games are removed one after another, so an exception from one removeGame ends the
            // loop for the remaining games.
            ObsoleteGamesDatabase.get(gameTechnology)
                .forEach { removeGame(it, gameTechnology.value) }
        }
    }

    private fun validateGameTechnology(gameTechnologyString: String) {
        val tech = GameTechnology.fromString(gameTechnologyString)
        require(tech == NGM || tech == GPAS)
    }

    inner class RemoveServiceBinder : Binder(), IObsoleteGamesService.IObsoleteGamesServiceBinder {
        override fun getService() = this@ObsoleteGamesService
    }
}
