package com.bralevo.unified.externalpage

/**
 * Swallows login-state errors so nothing is logged or rethrown.
 */
private fun ignoreLoginStateError(e: Throwable) {
}
