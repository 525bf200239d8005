/*
 * Sets isConnected from AndroidUtils.hasConnection only for a logged-in user; otherwise
 * isConnected keeps its previous value.
 */
package com.bralevo.middle.reconnection

import com.bralevo.unified.commons.AndroidUtils

internal fun DefaultReconnectionManager.onResumeConnectionCheck() {
    if (repository.userInfo.isLoggedIn) {
        isConnected = AndroidUtils.hasConnection(context)
    }
}
