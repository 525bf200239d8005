package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing on failure, so collectLogout is not run for it.
 */
private fun ignoreLogoutError(flow: FlowCollector<Unit>, t: Throwable) {
    // errors of the logout flow are ignored
}
