/*
 * Stores the re-login flags on the manager, and when the device has no connection, waits up to
 * TIME_DELAY_RECONNECTION for the connected flow to emit true before calling rawReconnect with the
 * same flags.
 */
package com.bralevo.middle.reconnection

import com.bralevo.unified.commons.AndroidUtils
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout

/**
 * Waits for a connection if there is none, then reconnects
 */
internal suspend inline fun DefaultReconnectionManager.reconnectInScope(
    tryReLogin: Boolean,
    tryIPChangeReLogin: Boolean,
    forceLogout: Boolean
) {
    // store re-login params
    tryReLoginProcessing = tryReLogin
    tryIPChangeReLoginProcessing = tryIPChangeReLogin
    forceLogoutProcessing = forceLogout
    if (!AndroidUtils.hasConnection(context)) {
        // If the timeout expires, withTimeout throws and rawReconnect is skipped.
        withTimeout(DefaultReconnectionManager.TIME_DELAY_RECONNECTION) {
            network.isConnectedFlow().filter { it }.first()
        }
    }
    rawReconnect(tryReLogin, tryIPChangeReLogin, forceLogout)
}
