/*
 * Reports a failed game download to analytics, sending one event per game listed in the exception,
 * with that game's id filling the placeholder.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.download.exception.DownloadGameException

class DownloadFailureHandler(val activity: MainActivity) {
    suspend fun handle(e: Throwable) {
        // Throwables of any other type return without sending anything.
        val failureException = e as? DownloadGameException ?: return

        failureException.gameInfoList.forEach { info ->
            activity.middleLayer
                .analytics
                .sendEvent(Events.just("game_failed_to_download").withPlaceholder("{gameId}", info.id))
        }
    }
}
