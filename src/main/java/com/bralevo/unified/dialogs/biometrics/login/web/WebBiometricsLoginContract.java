/*
 * Adds no presenter calls beyond the base contract. Its view extends the base view with one
 * callback per biometrics outcome: success with a data string, blocked, unexpected result and
 * canceled.
 */
package com.bralevo.unified.dialogs.biometrics.login.web;

import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogContract;

import org.jetbrains.annotations.NotNull;

public interface WebBiometricsLoginContract {

    interface Presenter extends BaseBiometricsLoginDialogContract.Presenter {

    }

    interface View extends BaseBiometricsLoginDialogContract.View {
        void onBiometricsSuccess(@NotNull String data);
        void onBiometricsBlocked();
        void onBiometricsUnexpectedResult();
        void onBiometricsCanceled();
    }
}
