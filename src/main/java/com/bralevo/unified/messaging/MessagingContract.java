/*
 * Groups the three roles of the messaging screen. The view shows content, progress, an error state
 * or an external page. The presenter is told when the error is dismissed. The navigator handles
 * logout selection and closing the current screen on top of the shared navigator contract.
 */
package com.bralevo.unified.messaging;

import android.os.Bundle;

import com.bralevo.unified.ui.INavigator;
import com.bralevo.unified.ui.IPresenter;
import com.bralevo.unified.ui.IView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessagingContract {
    interface Presenter extends IPresenter {
        void onErrorClosed();
    }

    interface View extends IView {
        void show(@Nullable android.view.View view);

        void showProgress();

        void hideProgress();

        void showError();

        void openExternalPage(@NotNull String url);
    }

    interface Navigator extends INavigator {
        void onLogoutSelectItem();

        void closeCurrentScreen();

        /**
         * Kotlin-style default bodies are held here as static methods, each taking the navigator
         * as $this; every body is empty, so an implementer that delegates to them does nothing for
         * those calls.
         */
        public static final class DefaultImpls {
            public static void navigateToForceUpdateScreen(@NotNull Navigator $this) {
            }

            public static void showAutoLogin(@NotNull Navigator $this, @Nullable String login, @Nullable String password, @Nullable String code2faType, @Nullable String code2faToken, @Nullable Bundle additionalParams) {
            }

            public static void onLogoutSelectItem(@NotNull Navigator $this) {
            }

            public static void launchApp(@NotNull Navigator $this, boolean isAutoLoginMode) {
            }

            public static void showSearch(@NotNull Navigator $this) {
            }
        }
    }
}
