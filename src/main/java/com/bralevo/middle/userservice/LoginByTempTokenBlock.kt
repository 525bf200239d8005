/*
 * Calls service.loginProcess(false); anything it throws goes to receiver.handleException and is
 * not rethrown, with a CancellationException first rewrapped so its message names the class two
 * frames up the stack.
 */
package com.bralevo.middle.userservice

import kotlinx.coroutines.CancellationException

class LoginByTempTokenBlock(
    private val service: UserServiceImpl,
    private val receiver: UserServiceImpl,
) {
    suspend fun run() {
        try {
            service.loginProcess(false)
        } catch (e: Throwable) {
            val ex = if (e is CancellationException) {
                CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    e
                )
            } else {
                e
            }
            receiver.handleException(ex)
        }
    }
}
