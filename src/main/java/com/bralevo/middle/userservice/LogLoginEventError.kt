package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger

/**
 * Intentionally empty, so login event errors leave no trace.
 */
private fun Logger.logLoginEventError(t: Throwable) {
    // nothing is recorded for the error
}
