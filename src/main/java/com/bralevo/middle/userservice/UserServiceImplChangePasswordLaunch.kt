/*
 * Changes the password, then repeats the whole post-login sequence with the same credentials, from
 * fetching auth tokens through the casino and UMS logins, player and URL reloads, to handling
 * pending login cookies. Any throwable from any step is passed to the service's exception handler,
 * so this function returns normally even after a failure.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

context(service: UserServiceImpl, scope: CoroutineScope)
internal suspend fun changePasswordLaunch(credentials: LoginCredentials, oldPassword : String, newPassword : String) {
    try {
        service.pas.changePassword(credentials.loginName,oldPassword,newPassword)
        // The steps run strictly in order, and a throw at any step skips all later ones, so a late
        // failure leaves the password changed but the session only partly refreshed.
        service.pas.getAuthTokens(credentials)
        service.loginToCasinoWithToken(credentials)
        service.umsService.loginWithTempToken(credentials)
        service.updatePlayerInfo()
        service.updateDialogSubscription()
        service.middleLayer.reloadExternalJsonSuspended()
        service.checkForceUpdate()
        service.getUrls.loadLoginUrls()
        // The broken-games status is fetched only after the login URLs load and is passed straight
        // into the login response handling.
        val brokenGamesInfo = service.getBrokenGamesStatus()
        service.loginResponseAction(brokenGamesInfo, true)
        service.pas.handlePendingLoginCookies()
    } catch(e: Throwable) {
        // A cancellation is rewrapped so that its message names the calling class
        val error = if (e is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        } else {
            e
        }
        // The error is handed over rather than rethrown, and this includes the wrapped
        // cancellation.
        service.handleException(error)
    }
}
