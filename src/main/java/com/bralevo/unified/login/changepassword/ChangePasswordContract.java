/*
 * Pairs a change-password presenter, which takes the old password plus the new one entered twice,
 * terms acceptance and a success acknowledgement, with a view that shows per-field errors, a
 * general error, a success message, a terms link and a progress indicator.
 */
package com.bralevo.unified.login.changepassword;

import com.bralevo.unified.header.HeaderContract;
import com.bralevo.unified.ui.IView;

import org.jetbrains.annotations.NotNull;

public interface ChangePasswordContract {
    interface Presenter extends HeaderContract.Presenter{
        void submitNewPassword(@NotNull String oldPass, @NotNull String newPass, @NotNull String reNewPass);

        void successMessageOkClick();

        void acceptTermsAndConditions(boolean isAccepted);

    }

    interface View extends IView {
        /**
         * The three field error methods match the three arguments of submitNewPassword one to one,
         * so each field can show its own error text.
         */
        void showOldPasswordError(@NotNull String errorText);
        void showNewPasswordError(@NotNull String errorText);
        void showReEnterNewPasswordError(@NotNull String errorText);
        void showError(@NotNull String error);
        void showSuccessMessage(@NotNull String msg);
        void showTermsAndConditions(@NotNull String termsAndConditionsUrl);

        void setProgressIndicator(boolean active);
    }
}
