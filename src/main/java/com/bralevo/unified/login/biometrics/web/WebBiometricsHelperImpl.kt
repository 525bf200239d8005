/*
 * Connects native biometric login to the web login page. Commands from the page and callbacks from
 * dialogs update BiometricsLogin state, cookies and settings. Replies go back to the page as
 * `javascript:` URLs built by BiometricsHandler and loaded into the view. The end of the setup
 * step is signalled by passing true through onNext into a shared flow that callers collect.
 * processLogin runs once credentials are entered and decides whether to offer setup, save
 * credentials or finish at once.
 */
package com.bralevo.unified.login.biometrics.web

import android.webkit.URLUtil
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.cookie.CookiesImpl
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.login.biometrics.Accepted
import com.bralevo.unified.login.biometrics.BiometricsHelper.Model
import com.bralevo.unified.login.biometrics.BiometricsHelper.Navigator
import com.bralevo.unified.login.biometrics.Denied
import com.bralevo.unified.login.biometrics.NotNow
import com.bralevo.unified.login.biometrics.OfferBiometricsResult
import com.bralevo.unified.login.weblogin.WebLoginContract
import com.bralevo.unified.login.weblogin.WebLoginContract.View
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.coroutines.completableCoroutine
import com.bralevo.unified.utils.coroutines.onNext
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow

class WebBiometricsHelperImpl(
    private val biometricsLogin: BiometricsLogin,
    private val biometricsModel: Model,
    private val webLoginView: View,
    private val webLoginModel: WebLoginContract.Model,
    private val cookies: Cookies,
    private val settings: Settings
) : WebBiometricsHelper {

    /**
     * Built with the default arguments, so there is no replay: a collector only sees values sent
     * after it subscribes.
     */
    private val biometricsSetupSubject: MutableSharedFlow<Boolean> = MutableSharedFlow()

    override fun getBiometricsSetupSubject() = biometricsSetupSubject

    override fun getModel(): Model = biometricsModel

    private var navigator: Navigator? = null

    override fun injectNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    override fun onStart() {
        // showLoadingView is set when the setup dialog is shown, so a restart during setup shows
        // the progress indicator again.
        if (biometricsModel.showLoadingView) {
            webLoginView.setProgressIndicator(true)
        }
    }

    override fun onOfferBiometricsResult(result: OfferBiometricsResult) {
        when (result) {
            Accepted -> webLoginView.loadUrl(BiometricsHandler.biometricsAccepted())
            Denied -> {
                biometricsLogin.setBiometricsEnabled(false)
                onNext(biometricsSetupSubject, true)
                removeLoginCookies()
            }
            NotNow -> {
                biometricsLogin.onBiometricsNotNowAnswered()
                onNext(biometricsSetupSubject, true)
                removeLoginCookies()
            }
        }

        // This runs after every branch, so the offer counts as shown whatever the answer was.
        settings.isBiometricsOfferDialogShown = true
    }

    override fun onAuthenticationCommand(htcmd: Htcmd) {
        (cookies as CookiesImpl).printBiometricsCookies()
        // Any other action is ignored.
        when (htcmd.action) {
            "processBiometricAuthentication" -> {
                if (biometricsLogin.shouldLoginWithBiometrics()) {
                    webLoginView.showWebBiometricsLoginDialog()
                }
            }
            "enableBiometrics" -> {
                // The login comes from the model, which processLogin fills in, so enabling relies
                // on processLogin having run first.
                val login = biometricsModel.login
                // A command without a pin parameter throws here.
                val secret = htcmd.params["pin"]!!
                biometricsLogin.saveCredentials(login, secret)
                webLoginView.loadUrl(BiometricsHandler.biometricsEnabled(true))
            }
            "biometricsEnabled" -> {
                // Anything other than the exact text "true", including a missing parameter, counts
                // as failure, and stored credentials are then cleared.
                val success = htcmd.params["success"] == "true"
                if (success.not()) {
                    biometricsLogin.clearCredentials()
                }
                biometricsLogin.setBiometricsEnabled(success)
                // This is false after a cancel or a block, so completion goes straight to the flow
                // and no dialog is shown.
                if (biometricsModel.showEnabledDialog) {
                    webLoginView.showBiometricsEnabledDialog(success)
                } else {
                    onNext(biometricsSetupSubject, true)
                }
            }
            "reset" -> {
                // Cookies here are removed through BiometricsLogin, not through the local Cookies
                // helper.
                webLoginView.dismissBiometricsDialog()
                biometricsLogin.resetBiometricsSetUp()
                biometricsLogin.resetBiometricsState()
                biometricsLogin.removeLoginCookies()
            }
        }
    }

    override suspend fun onWebLoginLoadUrl(loginUrl: String) {
        // Dispatchers.Unconfined starts the block on the calling thread instead of switching
        // threads.
        withContext(Dispatchers.Unconfined) {
            completableCoroutine { continuation ->
                if (biometricsLogin.areBiometricsSupported() && URLUtil.isNetworkUrl(loginUrl)) {
                    val loginUrlSet =
                        settings
                            .getCustomStringSet("loginUrlSet")
                            ?.toMutableSet() ?: mutableSetOf()

                    // Resolve a single redirect so the actual login page URL is remembered
                    val finalUrl = runCatching {
                        // Only one hop is followed. For example, a 302 whose Location is another
                        // page stores that page, and a 200 stores loginUrl. Any thrown error, or a
                        // redirect with no Location header, falls back to loginUrl.
                        with(URL(loginUrl).openConnection() as HttpURLConnection) {
                            instanceFollowRedirects = false
                            connect()
                            when (responseCode) {
                                HttpURLConnection.HTTP_MOVED_PERM,
                                HttpURLConnection.HTTP_MOVED_TEMP,
                                HttpURLConnection.HTTP_SEE_OTHER -> getHeaderField("Location")
                                else -> loginUrl
                            }
                        }
                    }.getOrNull() ?: loginUrl

                    // Because this is a set, loading the same URL again does not add a duplicate.
                    loginUrlSet += finalUrl
                    settings.setCustomStringSet("loginUrlSet", loginUrlSet)
                }
                // Called on both branches, so the suspended caller resumes even when no URL is
                // recorded.
                continuation.complete()
            }
        }
    }

    override fun onSetupDialogContinueClick() {
        onNext(biometricsSetupSubject, true)
    }

    override fun onCancelBiometricsClicked() {
        // Turning off the enabled dialog makes a later biometricsEnabled command finish through
        // the flow instead.
        biometricsModel.showEnabledDialog = false
        sendBiometricsError()
    }

    override fun onShowStandardLoginClicked() {
        sendBiometricsError()
    }

    override fun onBiometricsCancel() {
        // no operation
    }

    override fun onBiometricsUnexpectedResult() {
        // Clearing credentials first means the stored secret is gone before the error is sent to
        // the page.
        biometricsLogin.clearCredentials()
        onBiometricsBlocked()
    }

    /**
     * Returns true on every path.
     */
    override fun processLogin(login: String, password: String?): Boolean {
        webLoginView.dismissBiometricsDialog()
        biometricsLogin.setBiometricsAllowed(webLoginModel.biometricsAllowed)
        biometricsLogin.setBiometricsToggleSettingAllowed(webLoginModel.biometricsForbidden.not())
        // When biometrics are forbidden, the page gets an error and setup finishes. Login cookies
        // are kept only when the login used cookies.
        if (webLoginModel.biometricsForbidden) {
            sendBiometricsError()
            if (webLoginModel.isLoginWithCookies.not()) {
                removeLoginCookies()
            }
            onNext(biometricsSetupSubject, true)
            return true
        }

        biometricsModel.login = login
        // A different user than the stored one resets setup. For example, stored "anna" with new
        // login "ben" resets; an empty stored name skips the check.
        if (biometricsLogin.areBiometricsEnabled()
            && biometricsLogin.loginName().isNotEmpty()
            && biometricsLogin.loginName() != biometricsModel.login
        ) {
            biometricsLogin.resetBiometricsSetUp()
            biometricsLogin.removeLoginCookies()
        }
        // Offering setup takes priority over saving credentials. If neither applies, setup
        // finishes immediately.
        if (biometricsLogin.shouldOfferBiometrics()) {
            biometricsModel.showLoadingView = true
            webLoginView.showSetupBiometricsDialog()
            return true
        } else if (biometricsLogin.shouldSaveCredentials()) {
            webLoginView.loadUrl(BiometricsHandler.biometricsAccepted())
            return true
        }

        onNext(biometricsSetupSubject, true)
        return true
    }

    override fun onBiometricsSuccess(result: String) {
        // The biometric result goes in as the secret argument, paired with the stored login name
        // rather than the model's.
        webLoginView.loadUrl(BiometricsHandler.processBiometricAuthSuccess(result, biometricsLogin.loginName()))
    }

    override fun onBiometricsBlocked() {
        biometricsModel.showEnabledDialog = false
        sendBiometricsError()
    }

    private fun removeLoginCookies() {
        // Login cookies are removed through the local Cookies helper.
        cookies.removeBiometricsLoginCookies()
    }

    private fun sendBiometricsError() {
        webLoginView.loadUrl(BiometricsHandler.processBiometricAuthError())
    }
}
