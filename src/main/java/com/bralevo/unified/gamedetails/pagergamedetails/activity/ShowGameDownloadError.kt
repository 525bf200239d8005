/*
 * Shows the common game-download error dialog for the given error on this activity.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

internal fun PagerGameDetailsActivity.showGameDownloadError(e: Throwable) {
    middleLayer.lobby.commonDialogs.showGameDownloadErrorDialog(this, e)
}
