/*
 * Finishes a notification-triggered logout by first trying to reload the login URLs. Whether or
 * not that fails, it then launches the logged-out transition on a non-cancelable UI scope.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

suspend fun UserServiceImpl.finishNotificationLogout() {
    try {
        getUrls.loadLoginUrls()
    } catch (t: Throwable) {
        // failures are swallowed; the logout below runs regardless
    } finally {
        // The launch does not wait for its block, so this function can return before the state
        // switch runs. False is published on notificationLogoutFlow only after the state change.
        uiScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                middleLayer.reconnectionManager.stopProcessingReconnectReLogin()
                switchStateToLoggedOut()
                notificationLogoutFlow.onNext(false)
            } catch (t: Throwable) {
                // failures are swallowed
            }
        }
    }
}
