package com.bralevo.middle.userservice

import com.bralevo.middle.model.user.LastLoginInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing on failure, so lastUserLogin keeps its previous value.
 */
private fun ignoreLastLoginError(flow: FlowCollector<LastLoginInfo>, t: Throwable) {
    // errors of the last login flow are ignored
}
