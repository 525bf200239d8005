/*
 * Shows the lobby's game download error dialog, passing this activity along with the error.
 */
package com.bralevo.unified

internal suspend fun MainActivity.showGameDownloadError(e: Throwable) {
    middleLayer.lobby.commonDialogs.showGameDownloadErrorDialog(this, e)
}
