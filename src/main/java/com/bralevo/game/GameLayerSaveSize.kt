package com.bralevo.game

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.utils.AppPreferences

import kotlinx.coroutines.CancellationException

 /**
  * Looks up the game size and stores it under the game id in app preferences.
  */
internal suspend inline fun GameLayerImpl.saveGameSize(gameInfo: GameInfo) {
    try {
        val gameSize = gameDownloadHelper.getGameSize(gameInfo)
        AppPreferences.instance(context).putGameSize(gameInfo.id, gameSize)
    } catch (e: Throwable) {
        // Errors are swallowed here; cancellation propagates to the caller.
        if (e is CancellationException) {
            // The exception is wrapped and rethrown
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
    }
}
