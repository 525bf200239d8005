package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger

/**
 * Intentionally empty, so last login errors leave no trace.
 */
private fun Logger.logLastLoginError(t: Throwable) {
    // nothing is recorded for the error
}
