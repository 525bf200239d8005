/*
 * Groups two contracts for a game screen. Navigator opens a game, or its info page, from a game id
 * and a class name. View extends ServerMessagesListener and receives alert clicks, login and
 * reconnection events, loading and orientation state, resize events, and request results that
 * arrive with an Intent. DefaultImpls supplies fixed answers to four View checks.
 */
package com.bralevo.unified.commons.game;

import android.content.Intent;
import android.os.Bundle;

import com.bralevo.unified.commons.ServerMessagesListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GameContract {
    interface Navigator {
        void goToGame(@NotNull String gameId, @NotNull String gameClassName);

        void openGameInfo(@NotNull String gameId, @NotNull String gameClassName);
    }

    interface View extends ServerMessagesListener {

        void onAlertUrlClicked(int alertID, @NotNull String url);

        void onAlertButtonClicked(int alertID, int buttonId, @Nullable Bundle data);

        void onAlertCheckBoxStateChanged(int alertID, boolean isChecked);

        void showHelpSearch();

        boolean isLoadingVisible();

        void setLoadingVisible(boolean visible);

        void onLoginFailed();

        void onLoggedIn();

        void onReconnected();

        boolean isRedirectMode();


        void onAfterFinished();

        void onGameAdvisorResult(int requestCode, @NotNull Intent data, boolean fromGame);

        void onResize(boolean landscape);

        void onReconnectionDialogClose();

        /**
         * The signature follows the Kotlin coroutine convention: the call may return its result
         * directly or deliver it later through the continuation.
         */
        @Nullable
        Object finalize(@NotNull Continuation<? super Unit> continuation);

        boolean isSupportBothScreenOrientations();

        /**
         * Each helper ignores its view argument and returns a constant: false for
         * shouldSkipMessage and true for the other three.
         */
        final class DefaultImpls {
            public static boolean shouldSkipMessage(@NotNull View view) {
                return false;
            }

            public static boolean canShowWaitingMessages(@NotNull View view) {
                return true;
            }

            public static boolean canShowMessage(@NotNull View view) {
                return true;
            }

            public static boolean allowShowFSB2Dialog(@NotNull View view) {
                return true;
            }
        }
    }
}
