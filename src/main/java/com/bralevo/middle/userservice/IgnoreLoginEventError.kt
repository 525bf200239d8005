package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing on failure, so the flow just completes without a value.
 */
private fun ignoreLoginEventError(flow: FlowCollector<LoginEvent>, t: Throwable) {
    // errors of the login event flow are ignored
}
