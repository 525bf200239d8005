/*
 * Runs the lobby's makeVelveTecCheck on the activity, with no wait before it.
 */
package com.bralevo.unified.multiple

internal class OnActivityResultLoginGeoCheck(private val activity: MultipleGamesActivity) {

    suspend fun run() {
        activity.lobby.makeVelveTecCheck(activity)
    }
}
