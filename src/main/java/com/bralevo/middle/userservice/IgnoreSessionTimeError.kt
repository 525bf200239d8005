package com.bralevo.middle.userservice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing on failure, so the start time stays unchanged.
 */
private fun ignoreSessionTimeError(flow: FlowCollector<Long>, t: Throwable) {
    // errors of the session time flow are ignored
}
