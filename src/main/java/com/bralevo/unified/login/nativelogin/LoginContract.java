/*
 * Pairs the native login screen's view and presenter, both extending the shared base login
 * contract. The presenter takes credentials, the remember-me toggle, and social and account-check
 * clicks. The view shows the stored user name, the remember-me state, field errors and an
 * account-check screen.
 */
package com.bralevo.unified.login.nativelogin;

import android.app.Activity;

import com.bralevo.unified.header.HeaderContract;
import com.bralevo.unified.login.BaseLoginContract;
import com.bralevo.unified.ui.IView;

import org.jetbrains.annotations.NotNull;

public interface LoginContract {

    interface View extends IView, BaseLoginContract.View {

        void setRememberMeOption(boolean remember);
        void setUserName(@NotNull String userName);
        void showUserNameError(@NotNull String error);
        void showPasswordError(@NotNull String error);
        void showAccountCheckScreen();

    }

    interface Presenter extends HeaderContract.Presenter, BaseLoginContract.Presenter {

        void rememberMeOptionChanged(boolean rememberMe);
        void login(@NotNull String userName, @NotNull String password);
        void loginViaFbClicked(@NotNull Activity activity);
        void accountCheckYesClicked(@NotNull Activity activity);
        void accountCheckNoClicked();

    }

}
