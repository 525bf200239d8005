/*
 * Waits the given milliseconds, then re-checks connectivity; if offline, hides open dialogs and
 * shows the no-connection dialog to users who are logged in or logging in.
 */
package com.bralevo.middle.reconnection

import com.bralevo.unified.commons.AndroidUtils
import kotlinx.coroutines.delay

internal suspend fun DefaultReconnectionManager.delayedInternetCheck(time: Long) {
    delay(time)
    // Either source reporting no connection counts as offline.
    if (!middleLayer.network.isConnectedFlow().value || !AndroidUtils.hasConnection(this.context)) {
        hideDialogs()
        if (userService.isUserInLoggedInState() ||
            userService.isUserInLoginProcess() ||
            repository.userInfo.isLoggedIn
        ) {
            showNoConnectDialog()
        }
    }
}
