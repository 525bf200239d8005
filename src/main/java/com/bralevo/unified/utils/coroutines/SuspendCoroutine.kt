/*
 * Resume a continuation with a value or an error only while its context is active; otherwise the
 * call does nothing.
 */
package com.bralevo.unified.utils.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.isActive

fun <T> Continuation<T>.onSuccess(value: T) {
    // A context with no Job counts as active, so the resume goes ahead.
    if (context.isActive) resume(value)
}

fun <T> Continuation<T>.onError(throwable: Throwable) {
    if (context.isActive) resumeWithException(throwable)
}
