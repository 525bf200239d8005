/*
 * Forwards each biometric outcome from the base presenter to the matching view method, one to one.
 * The cancel callback maps to the view's onBiometricsCanceled.
 */
package com.bralevo.unified.dialogs.biometrics.login.web

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.biometrics.BiometricsManager
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogContract
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogPresenter

internal class WebBiometricsLoginPresenter(
    biometricsManager: BiometricsManager,
    biometricsLogin: BiometricsLogin,
    override val view: WebBiometricsLoginContract.View,
    model: BaseBiometricsLoginDialogContract.Model,
    uiScope: LifecycleCoroutineScope
) : BaseBiometricsLoginDialogPresenter(biometricsManager, biometricsLogin, view, model, uiScope),
    WebBiometricsLoginContract.Presenter {

    override fun onBiometricsSuccess(password: String) {
        view.onBiometricsSuccess(password)
    }

    override fun onBiometricsUnexpectedResult() {
        view.onBiometricsUnexpectedResult()
    }

    override fun onBiometricsBlocked() {
        view.onBiometricsBlocked()
    }

    override fun onBiometricsCancel() {
        view.onBiometricsCanceled()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, after the base onResume. If the model reports
        // isDetected, the dialog closes at once without notifying the listener.
        if (model.isDetected()) {
            view.close()
        }
    }
}
