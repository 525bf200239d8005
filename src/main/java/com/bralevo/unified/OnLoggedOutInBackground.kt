/*
 * After a background logout, clears the saved game-launch params, resets the user service's
 * background-logout state and updates the menu selection.
 */
package com.bralevo.unified

import com.bralevo.unified.navigation.strategy.selectMenuItemOnLogout

internal suspend fun MainActivity.onLoggedOutInBackground(loggedOut: Boolean) {
    lastLaunchGameParams = null
    middleLayer.userService.resetUserLoggedOutInBackground()
    navigationStrategy.selectMenuItemOnLogout()
    // The login screen reopens only when biometrics are set to show on start.
    if (middleLayer.biometricsLogin.isShowBiometricsOnStart()) {
        showLogin()
    }

}
