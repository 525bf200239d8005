/*
 * Waits 20 milliseconds, then runs the lobby's makeVelveTecCheck against the activity.
 */
package com.bralevo.unified.multiple

import kotlinx.coroutines.delay

internal class OnActivityResultDelayedGeoCheck(private val activity: MultipleGamesActivity) {

    suspend fun run() {
        delay(20L)

        activity.lobby.makeVelveTecCheck(activity)
    }
}
