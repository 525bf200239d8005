/*
 * Drives native biometrics setup after a login. processLogin stores the credentials in the shared
 * model, then either shows the setup dialog or saves the credentials and emits true on the setup
 * flow to signal completion. After the dialog, onOfferBiometricsResult records the user's answer
 * and either shows the enabled dialog or emits completion; onSetupDialogContinueClick also emits
 * completion.
 */
package com.bralevo.unified.login.biometrics.common

import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.biometrics.Accepted
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.login.biometrics.Denied
import com.bralevo.unified.login.biometrics.NotNow
import com.bralevo.unified.login.biometrics.OfferBiometricsResult
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Helper class which encapsulates biometrics logic for setting up the option for biometrics unlocking credentials
 */
internal class NativeBiometricsHelperImpl(
    private val biometricsLogin: BiometricsLogin,
    private val loginView: BaseLoginContract.View,
    private val model: BiometricsHelper.Model)
    : BiometricsHelper {

    /**
     * Stores the supplied [login] and [password] in the model and decides whether to offer
     * the biometrics setup dialog or to finish the setup right away. Always returns true.
     */
    override fun processLogin(login: String, password: String?): Boolean {
        // A null or empty password stores nothing and signals completion immediately.
        if (password.isNullOrEmpty()) {
            biometricsSetupSubject.onNext(true)
            return true
        }

        model.login = login
        model.password = password

        // If biometrics are enabled for a different stored login, setup is reset; for example, a
        // stored "a" with a new login "b" triggers a reset.
        if (biometricsLogin.areBiometricsEnabled() && biometricsLogin.loginName().isNotEmpty()
            && biometricsLogin.loginName() != model.login
        ) {
            biometricsLogin.resetBiometricsSetUp()
        }

        if (biometricsLogin.shouldOfferBiometrics()) {
            loginView.showSetupBiometricsDialog()
        } else {
            // When setup is not offered, credentials are saved only if the biometrics login asks
            // for it, and completion is signalled either way.
            if (biometricsLogin.shouldSaveCredentials()) {
                biometricsLogin.saveCredentials(login, password)
            }
            biometricsSetupSubject.onNext(true)
        }

        return true
    }

    /**
     * Signals that the biometrics setup is finished.
     */
    override fun onSetupDialogContinueClick() {
        biometricsSetupSubject.onNext(true)
    }

    override fun onOfferBiometricsResult(result: OfferBiometricsResult) {
        // Accepted and Denied both save the credentials kept by processLogin and differ only in
        // the enabled flag; NotNow saves nothing.
        when (result) {
            Accepted -> {
                biometricsLogin.setBiometricsEnabled(true)
                biometricsLogin.saveCredentials(model.login, model.password)
            }
            Denied -> {
                biometricsLogin.setBiometricsEnabled(false)
                biometricsLogin.saveCredentials(model.login, model.password)
            }
            NotNow -> {
                biometricsLogin.onBiometricsNotNowAnswered()
            }
        }
        val enabled = result == Accepted
        // Only an accepted answer with showEnabledDialog set shows the dialog, and then no
        // completion is emitted here; onSetupDialogContinueClick emits it instead.
        if (model.showEnabledDialog && enabled) {
            loginView.showBiometricsEnabledDialog(enabled)
        } else {
            biometricsSetupSubject.onNext(true)
        }
    }

    override fun onStart() {
        // Only switches the indicator on; a false flag leaves it unchanged.
        if (model.showLoadingView) {
            loginView.setProgressIndicator(true)
        }
    }

    var navigator: BiometricsHelper.Navigator? = null
    override fun injectNavigator(navigator: BiometricsHelper.Navigator) {
        this.navigator = navigator
    }

    /**
     * Created with no replay, so a collector that subscribes after an emission does not receive
     * it.
     */
    private val biometricsSetupSubject: MutableSharedFlow<Boolean> = MutableSharedFlow()

    override fun getBiometricsSetupSubject() = biometricsSetupSubject

    override fun getModel() = model
}
