/*
 * Within the given coroutine context, obtains the landing page and then ends the login with the
 * broken-games info and credentials; any failure, cancellation included, is caught and ends in
 * service.stopLogin().
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class LoginResponseActionBlock(
    private val context: CoroutineContext,
    private val service: UserServiceImpl,
    private val brokenGamesInfo: BrokenGamesInfo?,
    private val credentials: LoginCredentials?,
) {
    suspend fun run() {
        try {
            withContext(context) {
                // If this throws, onEndOfLogin is skipped and the catch stops the login.
                service.landingPageHelper.obtainLandingPage()
                // A null brokenGamesInfo or credentials makes !! throw here, which the catch also
                // turns into stopLogin.
                service.onEndOfLogin(brokenGamesInfo!!, credentials!!)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) {
                val ex = CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    e
                )
                service.stopLogin()
                if (ex !is CancellationException) {
                    service.onEndOfLogin(brokenGamesInfo!!, credentials!!)
                }
            } else {
                service.stopLogin()
            }
        }
    }
}
