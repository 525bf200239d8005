package com.bralevo.unified.externalpage

/**
 * Swallows login-pair errors so nothing is logged or rethrown.
 */
private fun ignoreLoginPairError(e: Throwable) {
}
