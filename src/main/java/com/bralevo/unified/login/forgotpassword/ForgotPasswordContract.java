/*
 * Pairs the forgot-password screen's view and presenter. The presenter takes a user name, email
 * and date of birth, or only email and date of birth for username recovery. It answers through the
 * view's progress indicator, its per-field and general errors, and its restore-username success or
 * error callbacks.
 */
package com.bralevo.unified.login.forgotpassword;

import com.bralevo.unified.header.HeaderContract;
import com.bralevo.unified.ui.IView;

import org.jetbrains.annotations.NotNull;

public interface ForgotPasswordContract {

    interface View extends IView {

        void setProgressIndicator(boolean active);
        void showUserNameError(@NotNull String error);
        void showEmailError(@NotNull String error);
        void showDateOfBirthError(@NotNull String error);
        void showError(@NotNull String error);
        void showRestoreUsernameSuccess(@NotNull String message);
        void showRestoreUsernameError(@NotNull String error);
        void showRestoreUsernameDateOfBirthError(@NotNull String error);
        void showRestoreUsernameEmailError(@NotNull String error);

    }

    interface Presenter extends HeaderContract.Presenter {

        void submitUserDetails(@NotNull String userName, @NotNull String email, @NotNull String dateOfBirth);

        void successMessageOkClick();

        void sendRestoreUsernameDetails(@NotNull String email, @NotNull String dateOfBirth);

    }

}
