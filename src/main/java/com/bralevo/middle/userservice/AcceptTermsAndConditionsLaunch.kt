/*
 * Performs the login steps that follow accepting terms and conditions, in a fixed order, and
 * reports any failure to the receiver instead of throwing.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException

class AcceptTermsAndConditionsLaunch(
    private val userService: UserServiceImpl,
    private val credentials: LoginCredentials,
    private val receiver: UserServiceImpl,
) {

    suspend fun run() {
        try {
            userService.acceptTermsAndConditionsWithPAS(credentials)
            userService.checkForceUpdate()
            userService.getUrls.loadLoginUrls()
            val brokenGamesStatus = userService.getBrokenGamesStatus()
            userService.loginResponseAction(brokenGamesStatus, true)
            userService.pas.handlePendingLoginCookies()
        } catch (e: Throwable) {
            // Every Throwable, cancellation included, is handed to receiver rather than rethrown;
            // a cancellation is first rewrapped with the original as its cause.
            receiver.handleException(
                if (e is CancellationException) {
                    CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    e
                }
            )
        }
    }
}
