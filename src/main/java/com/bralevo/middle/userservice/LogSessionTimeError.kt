package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger

/**
 * Intentionally empty, so session time errors leave no trace.
 */
private fun Logger.logSessionTimeError(t: Throwable) {
    // nothing is recorded for the error
}
