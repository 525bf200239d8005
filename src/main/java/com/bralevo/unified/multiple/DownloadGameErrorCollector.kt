/*
 * Sends one game_failed_to_download analytics event for each game listed in a
 * DownloadGameException, with that game's id as {gameId}, then passes the error on.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.download.exception.DownloadGameException
import kotlinx.coroutines.flow.FlowCollector

private class DownloadGameErrorCollector(
    private val activity: MultipleGamesActivity
) {
    suspend operator fun invoke(collector: FlowCollector<Throwable>, error: Throwable) {
        if (error is DownloadGameException) {
            for (gameInfo in error.gameInfoList) {
                activity.lobby.getAnalytics().sendEvent(
                    Events.just("game_failed_to_download").withPlaceholder("{gameId}", gameInfo.id)
                )
            }
        }
        // Runs for every error type, so the error always reaches the collector.
        collector.emit(error)
    }
}
