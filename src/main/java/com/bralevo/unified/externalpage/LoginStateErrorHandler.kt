/*
 * Takes a login-state error and discards it with no action.
 */
package com.bralevo.unified.externalpage

internal fun ignoreLoginStateError(e: Throwable) {
}
