/*
 * Extends the base biometrics login contract. The presenter gains cancel, standard-login,
 * error-acknowledge and terms-acceptance actions plus a game-launch query, and the view gains
 * error and terms-and-conditions display.
 */
package com.bralevo.unified.dialogs.biometrics.login.common;

import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogContract;

import org.jetbrains.annotations.NotNull;

public interface CommonBiometricsLoginContract {

    interface Presenter extends BaseBiometricsLoginDialogContract.Presenter {
        void onCancelClick();
        void onShowStandardLoginClick();
        void onErrorButtonOkClicked();
        void acceptTermsAndConditions(boolean isAccepted);
        boolean isLaunchingGame();
    }

    interface View extends BaseBiometricsLoginDialogContract.View {
        void showError(@NotNull String errorMessage);
        void showTermsAndConditions(@NotNull String url);
    }

}
