/*
 * Logs the user out of the backend and then restores the logged-out setup. run can show a loader
 * first. Only when there is a connection does it detach the two logout-notification handlers and
 * call each service's logout. It then switches state to logged out, and does so even after a
 * failure that is not a cancellation. finishLogout always runs afterwards: it clears the login
 * URLs and reloads them in a separate coroutine, re-registers the handlers and can hide the
 * loader.
 */
package com.bralevo.middle.userservice

import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLogoutNotification
import com.bralevo.unified.commons.AndroidUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackendLogoutCoroutine(
    private val userService: UserServiceImpl,
    private val withLoadingStart: Boolean,
    private val withLoadingEnd: Boolean,
    private val scope: CoroutineScope,
) {

    suspend fun run() {
        try {
            try {
                if (withLoadingStart) {
                    userService.middleLayer.reconnectionManager.showLoaderDialog(false)
                }
                if (AndroidUtils.hasConnection(userService.context)) {
                    // The handlers come off before the logout calls and are registered again in
                    // finishLogout, so they stay detached for the whole logout.
                    userService.network.networkManager.removeHandler(
                        userService.logoutNotificationHandler,
                        LogoutNotification::class.java
                    )
                    userService.network.networkManager.removeHandler(
                        userService.umsLogoutNotificationIEventHandler,
                        UMSGW_UMSLogoutNotification::class.java
                    )
                    userService.authService?.logout(0)

                    userService.pas.logout(userService.loginCredentials.userName, userService.pas.getSessionTokenCasinoAuth())
                    userService.externalAuthService.logout()
                    userService.umsService.logout()
                }
                userService.switchStateToLoggedOut()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    // A cancellation is rethrown, wrapped with the original as its cause, so it
                    // skips switchStateToLoggedOut but still reaches the finally block.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
                userService.switchStateToLoggedOut()
            }
        } finally {
            finishLogout()
        }
    }

    private fun finishLogout() {
        userService.getUrls.clearLoginCachedUrlsMap()
        // The reload is launched in scope and not awaited, so finishLogout returns without waiting
        // for the URLs; errors other than cancellation are swallowed.
        scope.launch(EmptyCoroutineContext) {
            try {
                userService.getUrls.loadLoginUrls()
            } catch (e: Throwable) {
                // failures while reloading the login URLs are ignored
                if (e is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }
        userService.network.networkManager.registerEventHandler(
            userService.logoutNotificationHandler,
            LogoutNotification::class.java
        )
        userService.network.networkManager.registerEventHandler(
            userService.umsLogoutNotificationIEventHandler,
            UMSGW_UMSLogoutNotification::class.java
        )
        if (withLoadingEnd) {
            userService.middleLayer.reconnectionManager.hideLoaderDialog()
        }
    }
}
