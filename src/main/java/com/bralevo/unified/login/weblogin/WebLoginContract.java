/*
 * Defines the web-based login screen as view, presenter and model, each extending the shared base
 * login contract. The view runs JavaScript, opens URLs, sets titles and handles command strings.
 * The presenter receives page load, navigation, retry and URL-override events from the view. The
 * model holds the biometrics policy, background state, cookie login and command-timeout settings,
 * and supplies the URL asynchronously.
 */
package com.bralevo.unified.login.weblogin;

import com.bralevo.htcmd.CommandHost;
import com.bralevo.htcmd.TitleView;
import com.bralevo.htcmd.UrlInTabOpener;
import com.bralevo.htcmd.UrlOpener;
import com.bralevo.unified.commons.biometrics.BiometricsPolicy;
import com.bralevo.unified.commons.webkit.JSExecutor;
import com.bralevo.unified.header.HeaderContract;
import com.bralevo.unified.login.BaseLoginContract;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebLoginContract {

    interface View extends BaseLoginContract.View, JSExecutor, UrlOpener, TitleView, UrlInTabOpener {

        void onHtcmd(@NotNull String cmd);
        void onMitIdAuthHandler(@NotNull String url);
        void loadUrl(@NotNull String url);
        void showRetryView();
        void hideRetryView();
        void goBack();
        void goForward();

    }

    interface Presenter extends HeaderContract.Presenter, BaseLoginContract.Presenter {

        boolean shouldOverrideUrlLoading(@NotNull String url);
        void onStartLoadingPage(@NotNull String title);
        void onPageLoadingError();
        void onFinishLoadingPage();
        void onBackNavigation();
        void onForwardNavigation();
        void onCloseClicked();
        void onErrorButtonOkClicked();
        void onRetryClicked();

    }

    interface Model extends BaseLoginContract.Model, CommandHost {

        boolean getBiometricsAllowed();
        boolean getBiometricsForbidden();
        void setBiometricsPolicy(@NotNull BiometricsPolicy biometricsPolicy);
        void setAppInBackground(boolean backgroundState);
        boolean isLoginWithCookies();
        void applyLoginWithCookies();
        boolean htcmdTimeoutEnabled();
        /**
         * Follows the coroutine calling convention: the URL string is delivered through the
         * continuation, and the untyped return is either that value or the suspension marker.
         */
        @Nullable Object getUrl(@NotNull Continuation<? super String> continuation);

    }

}
