package com.bralevo.game

import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

/**
 * Any failure here, including cancellation, is logged and swallowed, so callers never see an
 * exception from the download attempt.
 */
internal suspend fun GameLayerImpl.downloadGameLaunchCatching(gameInfo: GameInfo, logger: Logger) {
    try {
        // The download files are filled anew once the platforms' versions are known, before their size is asked.
        initFiles?.join()
        GameWrapperFactory.getGameWrapper(gameInfo).prepareForDownloading(context, gameInfo)
        val gameSize = gameDownloadHelper.getGameSize(gameInfo)
        // Requires free space of at least three times the game size; e.g. a 200 MB game needs 600
        // MB free.
        if (gameManagement.getFreeSpace() >= gameSize * 3) {
            saveGameSize(gameInfo)
            gameDownloadHelper.startDownload(gameInfo)
        } else {
            publishSpaceLimitError()
        }
    } catch (e: Throwable) {
        // Cancellations are wrapped so the log names the class that launched the coroutine
        logger.logThrowable(
            if (e is CancellationException) {
                CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            } else {
                e
            }
        )
    }
}
