/*
 * Wraps a BiometricsHelper so that, when biometrics are disabled, most calls become no-ops or
 * return neutral defaults instead of reaching the wrapped helper. Web-specific callbacks are
 * forwarded only when the wrapped helper also implements WebBiometricsHelper. The setup flow and
 * onWebLoginLoadUrl ignore the flag, so these two reach the wrapped helper even when biometrics
 * are off.
 */
package com.bralevo.unified.login.biometrics

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.login.biometrics.web.WebBiometricsHelper
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A helper class which implements the null object pattern for [WebBiometricsHelper].
 * Calls are forwarded to [impl] only when biometrics are enabled.
 */
class BiometricsDecorator(private val impl: BiometricsHelper, private val biometricsEnabled: Boolean) : WebBiometricsHelper {
    /**
     * Forwarded regardless of biometricsEnabled, so collectors always observe the wrapped helper's
     * flow, even though nothing in this class emits on it when disabled.
     */
    override fun getBiometricsSetupSubject(): MutableSharedFlow<Boolean> = impl.biometricsSetupSubject

    override fun injectNavigator(navigator: BiometricsHelper.Navigator) {
        if (biometricsEnabled) impl.injectNavigator(navigator)
    }

    /**
     * When disabled, each call builds a fresh BiometricsModel, so values set on a returned model
     * are not kept for the next call.
     */
    override fun getModel(): BiometricsHelper.Model = if (biometricsEnabled) impl.model else BiometricsModel()

    override fun onStart() {
        if (biometricsEnabled) impl.onStart()
    }

    override fun processLogin(login: String, password: String?): Boolean {
        // Short-circuits: when disabled, impl is never called and the result is false.
        return biometricsEnabled && impl.processLogin(login, password)
    }

    override fun onOfferBiometricsResult(result: OfferBiometricsResult) {
        if (biometricsEnabled) impl.onOfferBiometricsResult(result)
    }

    override fun onSetupDialogContinueClick() {
        if (biometricsEnabled) impl.onSetupDialogContinueClick()
    }

    override fun onAuthenticationCommand(htcmd: Htcmd) {
        // Needs both the flag and a wrapped helper of the web type; a helper without web support
        // silently ignores these callbacks.
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onAuthenticationCommand(htcmd)
        }
    }

    override fun onShowStandardLoginClicked() {
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onShowStandardLoginClicked()
        }
    }

    override fun onBiometricsSuccess(result: String) {
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onBiometricsSuccess(result)
        }
    }

    override fun onBiometricsCancel() {
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onBiometricsCancel()
        }
    }

    override fun onBiometricsUnexpectedResult() {
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onBiometricsUnexpectedResult()
        }
    }

    override fun onCancelBiometricsClicked() {
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onCancelBiometricsClicked()
        }
    }

    override fun onBiometricsBlocked() {
        if (biometricsEnabled && impl is WebBiometricsHelper) {
            impl.onBiometricsBlocked()
        }
    }

    override suspend fun onWebLoginLoadUrl(url: String) {
        // Unlike the other web callbacks, this checks only the type of the wrapped helper and not
        // biometricsEnabled.
        if (impl is WebBiometricsHelper) {
            impl.onWebLoginLoadUrl(url)
        }
    }
}
