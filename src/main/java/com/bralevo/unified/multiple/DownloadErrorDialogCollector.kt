/*
 * Shows the lobby's game download error dialog on the activity for the given throwable.
 */
package com.bralevo.unified.multiple

internal class DownloadErrorDialogCollector(
    private val activity: MultipleGamesActivity
) {
    suspend operator fun invoke(e: Throwable) {
        activity.lobby.getCommonDialogs().showGameDownloadErrorDialog(activity, e)
    }
}
