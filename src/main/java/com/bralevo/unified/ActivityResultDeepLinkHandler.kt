/*
 * Reacts to an activity result code by processing the deep link, then refreshes the bottom
 * navigation view.
 */
package com.bralevo.unified

import android.app.Activity

class ActivityResultDeepLinkHandler(
    private val resultCode: Int,
    private val activity: MainActivity
) {
    suspend fun run() {
        when (resultCode) {
            Activity.RESULT_OK -> activity.processDeepLink()
            // A cancelled result passes true; codes other than OK and CANCELED skip deep-link
            // processing entirely.
            Activity.RESULT_CANCELED -> activity.processDeepLink(true)
        }
        activity.refreshBottomNavigationView()
    }
}
