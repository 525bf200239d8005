/*
 * Runs a cookie-based login and then a fixed chain of follow-up steps in order, ending with
 * pending-cookie handling. Any throwable from any step skips the remaining steps and goes to
 * handleException.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException

suspend fun UserServiceImpl.loginWithCookiesCatching(credentials: LoginCredentials) {
    try {
        // Without a connection, the login process is stopped and nothing else runs. No exception
        // is raised in this case.
        if (!AndroidUtils.hasConnection(context)) {
            middleLayer.reconnectionManager.stopProcessLogin()
            return
        }
        loginWithCookies(credentials)
        checkForceUpdate()
        getUrls.loadLoginUrls()
        umsService.getServerTimeOffset()
        userGameService.killAllWindowSessions()
        val status = getBrokenGamesStatus()
        loginResponseAction(status, true)
        pas.handlePendingLoginCookies()
    } catch (t: Throwable) {
        // A cancellation is rewrapped in a new CancellationException that keeps the original as
        // its cause, so handleException still sees a cancellation.
        val e = if (t is CancellationException) {
            CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
        } else {
            t
        }
        handleException(e)
    }
}
