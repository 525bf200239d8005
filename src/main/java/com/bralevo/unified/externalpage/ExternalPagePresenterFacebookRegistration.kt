/*
 * Runs Facebook registration on the given context, then closes the current screen and starts
 * auto-login with the returned user name and session token.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.os.Bundle
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun ExternalPagePresenter.registerFacebook(
        executionContext: CoroutineContext,
        activity: Activity
) {
    try {
        withContext(executionContext) {
            requestFacebookRegistration(activity)
        }!!
                .let {
                    navigator!!.enqueueClosingCurrentScreen()
                    navigator!!.showAutoLogin(it.userName, "", "", it.sessionToken, Bundle())
                }
    } catch (exception: Throwable) {
        view.hideProgressView()
    }
}
