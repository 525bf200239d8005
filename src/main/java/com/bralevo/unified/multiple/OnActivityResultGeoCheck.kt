/*
 * Runs the lobby's makeVelveTecCheck on the activity at once, with no delay.
 */
package com.bralevo.unified.multiple

internal class OnActivityResultGeoCheck(private val activity: MultipleGamesActivity) {

    suspend fun run() {
        activity.lobby.makeVelveTecCheck(activity)
    }
}
