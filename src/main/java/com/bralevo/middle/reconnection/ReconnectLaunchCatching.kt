package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A re-login of either kind counts as done; VelveTec, the listener, loyalty and
 * reLoginDoneSharedFlow all receive that same flag, in that order.
 */
internal suspend fun DefaultReconnectionManager.reconnectLaunchCatching(tryReLogin: Boolean, tryIPChangeReLogin: Boolean) {
    runCatching {
        val reLoginForIpDone = tryReLogin || tryIPChangeReLogin
        middleLayer.velveTecHelper.reconnectCheck(reLoginForIpDone)
        listener?.onReconnected(reLoginForIpDone)
        middleLayer.loyaltyImpl.onReconnected()
        reLoginDoneSharedFlow.onNext(reLoginForIpDone)
    }.onSuccess {
        hideDialogs()
    }.onFailure { error ->
        try {
            // Cancellations are wrapped so the dialog still gets shown with the origin of the cancellation.
            val throwable = if (error is CancellationException) {
                // Index 2 of the stack trace is taken as the caller's frame, so the message names
                // the class where the cancellation surfaced.
                CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, error)
            } else {
                error
            }
            // Launched on the non-cancelable UI scope so the error still shows after this
            // coroutine was cancelled.
            uiScopeNonCancelable.launch { showVelveTecError(throwable) }
        } finally {
            // Dialogs are hidden on success and on failure alike.
            hideDialogs()
        }
    }
}
