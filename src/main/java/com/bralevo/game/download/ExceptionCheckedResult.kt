package com.bralevo.game.download

import kotlin.coroutines.cancellation.CancellationException

/**
 * A [Result] whose failure tells a cancellation apart from any other error, so a caller can
 * handle the two in separate blocks: [onCancellation] sees only a [CancellationException],
 * [onFailure] only the other errors. A success runs neither.
 */
@JvmInline
value class ExceptionCheckedResult<T>(val result: Result<T>) {

    inline fun onCancellation(action: (CancellationException) -> Unit): ExceptionCheckedResult<T> {
        (result.exceptionOrNull() as? CancellationException)?.let(action)
        return this
    }

    inline fun onFailure(action: (Throwable) -> Unit): ExceptionCheckedResult<T> {
        result.exceptionOrNull()?.takeIf { it !is CancellationException }?.let(action)
        return this
    }
}

fun <T> Result<T>.asExceptionCheckedResult(): ExceptionCheckedResult<T> = ExceptionCheckedResult(this)
