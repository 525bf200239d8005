/*
 * Takes a login-pair error and discards it with no action.
 */
package com.bralevo.unified.externalpage

internal fun ignoreLoginPairError(e: Throwable) {
}
