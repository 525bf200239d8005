/*
 * Wraps a Continuation<Unit> as a (Throwable) -> Unit callback that passes each error it receives
 * to the continuation's onError extension.
 */
package com.bralevo.middle.waitingmessages

import com.bralevo.unified.utils.coroutines.onError
import kotlin.coroutines.Continuation

internal class ContinuationErrorHandler(private val continuation: Continuation<Unit>) : (Throwable) -> Unit {
    override operator fun invoke(exception: Throwable) {
        continuation.onError(exception)
    }
}
