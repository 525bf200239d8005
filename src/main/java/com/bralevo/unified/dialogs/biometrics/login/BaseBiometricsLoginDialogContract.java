/*
 * Base presenter, view and model roles for a biometrics login dialog. The presenter takes
 * lifecycle and close events, the view shows messages and closes, and the model keeps the detected
 * and failed flags.
 */
package com.bralevo.unified.dialogs.biometrics.login;

import org.jetbrains.annotations.NotNull;

public interface BaseBiometricsLoginDialogContract {

    interface Presenter {
        void onResume();
        void onPause();
        void onClose();
    }

    interface View {
        void setUserMessage(@NotNull String message);
        void showTryAgainMessage();
        void showBiometricsDetected();
        void close();
    }

    interface Model {
        boolean isDetected();
        void setDetected(boolean detected);
        boolean isFailed();
        void setFailed(boolean failed);
    }
}
