package com.bralevo.game

import com.bralevo.unified.commons.model.GameInfo

import kotlinx.coroutines.CancellationException

/**
 * Deletes every downloaded game whose id is not in games; an empty set removes all of them.
 */
internal suspend inline fun GameLayerImpl.removeUnnecessaryGames(gameWrapper: GameWrapper, games: Set<String>) {
    try {
        for (id in gameWrapper.getDownloadedGamesIds(context)) {
            if (!games.contains(id)) {
                removeGame(GameInfo.create(id))
            }
        }
    } catch (e: Throwable) {
        // Every failure other than cancellation ends here and is swallowed, so the caller
        // continues normally.
        if (e is CancellationException) {
            // Cancellation is wrapped and rethrown
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
    }
}
