/*
 * Runs resumeLoginProcess and passes any thrown error to onError instead of rethrowing it.
 */
package com.bralevo.middle.userservice

import kotlinx.coroutines.CancellationException

private suspend fun UserServiceImpl.resumeLoginCatching(onError: (t: Throwable) -> Unit) = try {
    resumeLoginProcess()
} catch (t: Throwable) {
    // A cancellation is wrapped in a new CancellationException that names the class found at
    // stack-trace index 2.
    if (t is CancellationException) onError(CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t))
    else onError(t)
}
