/*
 * Forces a network reconnect, polls every 500 ms until connected, then takes the first matching
 * session action: forced logout, aborting an unfinished login, re-login, or a plain reconnect.
 */
package com.bralevo.middle.reconnection

import kotlinx.coroutines.delay

/**
 * Forces a reconnect, waits for active connection and then restores the user session
 *
 */
internal suspend fun DefaultReconnectionManager.awaitConnectionAndRelogin(
    forceLogout: Boolean,
    tryReLogin: Boolean,
    tryIPChangeReLogin: Boolean
) {
    // try to recover
    network.forceReconnect()
    // No timeout here, so this waits until connected or until the coroutine is cancelled.
    while (!network.isConnectedFlow().value) {
        delay(500)
    }

    when {
        forceLogout -> {
            userService.stopLogin()
            userService.backendLogout(true)
        }
        // When not logged in, only an in-progress login with tryReLogin set is stopped; otherwise
        // nothing happens.
        !userService.isUserInLoggedInState() -> {
            if (userService.isUserInLoginProcess()) {
                if (tryReLogin) {
                    userService.stopLogin()
                    userService.backendLogout(true)
                }
            }
        }
        (tryReLogin || tryIPChangeReLogin) -> userService.reLoginWith(false, true)
        else -> userService.reconnect(true)
    }
}
