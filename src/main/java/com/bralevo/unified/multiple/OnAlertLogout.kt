/*
 * Logs out through the lobby, with no delay, context switch or error handling here.
 */
package com.bralevo.unified.multiple

internal class OnAlertLogout(
    private val activity: MultipleGamesActivity
) {

    suspend fun run() {
        activity.lobby.logout()
    }
}
