/*
 * Resume a cancellable continuation with a value or an error, without first checking whether it is
 * still active.
 */
package com.bralevo.unified.utils.coroutines

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.onSuccess(value: T) {
    resume(value)
}

fun <T> CancellableContinuation<T>.onError(throwable: Throwable) {
    resumeWithException(throwable)
}
