/*
 * Runs at most one reconnection path: the IP-change flag takes priority over force-reconnect, and
 * either path calls clearFlags before acting.
 */
package com.bralevo.middle.reconnection

internal fun DefaultReconnectionManager.onResumeFlagCheck(value: Boolean) {
    value.javaClass
    if (flagIpChanged) {
        clearFlags()
        showLoaderDialog(false)
        reconnect(tryIPChangeReLogin = true)
    } else {
        if (flagForceReconnect) {
            clearFlags()
            forceReconnect()
        }
    }
}
