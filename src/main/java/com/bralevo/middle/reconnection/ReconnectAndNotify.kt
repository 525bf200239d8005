/*
 * Runs the reconnect under the given context, then emits a (connected, re-login requested) pair
 * and launches a follow-up step on a non-cancellable UI scope. Any failure hides dialogs and goes
 * to the error handler, and the flags set by reconnectInScope are cleared in every case.
 */
package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun DefaultReconnectionManager.reconnectAndNotify(
    coroutineContext: CoroutineContext,
    tryReLogin: Boolean,
    tryIPChangeReLogin: Boolean,
    forceLogout: Boolean
) {
    try {
        //actual reconnect logic.
        withContext(coroutineContext) {
            reconnectInScope(
                tryReLogin,
                tryIPChangeReLogin,
                forceLogout
            )
        }

        // inform listeners
        connectionSharedFlow.onNext(Pair(true, tryReLogin || tryIPChangeReLogin))

        uiScopeNonCancelable.launch(EmptyCoroutineContext) {
            reconnectLaunchCatching(tryReLogin, tryIPChangeReLogin)
        }
    } catch (e: Throwable) {
        // Cancellation is rewrapped with the class name two frames up the current thread's stack
        // trace.
        val throwable = if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e) else e
        hideDialogs()
        onReconnectionError(throwable)
    } finally {
        // Reset even on failure, because reconnectInScope sets them before it can throw.
        tryReLoginProcessing = false
        tryIPChangeReLoginProcessing = false
        forceLogoutProcessing = false
    }
}
