/*
 * Sends one analytics event per game in a download failure, filling that game's id into the event
 * placeholder.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.download.exception.DownloadGameException

internal fun PagerGameDetailsActivity.sendGameDownloadFailedEvents(e: Throwable) {
    // Errors of other types send no events.
    if (e is DownloadGameException) {
        e.gameInfoList.forEach {
            middleLayer.analytics.sendEvent(Events.just("game_failed_to_download")
                .withPlaceholder("{gameId}", it.id))
        }
    }
}
