/*
 * Pairs transmitter and receiver contracts for a third game protocol. Its transmitter redeclares
 * pause, resume, readiness and autoplay stop as required, and its helper class has no helpers for
 * them. The receiver covers readiness, lobby return, errors, audio, autoplay, and round start and
 * end.
 */
package com.bralevo.unified.html.protocols.netent;

import com.bralevo.unified.html.protocols.BaseReceiver;
import com.bralevo.unified.html.protocols.BaseTransmitter;

import org.jetbrains.annotations.NotNull;

public interface NetEntProtocol {
    interface Transmitter extends BaseTransmitter {
        @Override
        void onPauseGame();

        @Override
        void onResumeGame();

        @Override
        void onGameReady();

        @Override
        void stopAutoPlay();

        /**
         * Default behaviour for implementations of {@link Transmitter}.
         */
        final class DefaultImpls {
            /**
             * Keeps the base rule: a shown reality check pauses the game and a hidden one resumes
             * it.
             */
            public static void onRealityCheckShown(@NotNull Transmitter transmitter, boolean shown) {
                BaseTransmitter.DefaultImpls.onRealityCheckShown(transmitter, shown);
            }

            public static void balanceUpdated(@NotNull Transmitter transmitter, long balance) {
            }

            public static void closeRequest(@NotNull Transmitter transmitter) {
            }
        }
    }

    interface Receiver extends BaseReceiver {
        void gameReady();

        void goToLobby();

        void gameError();

        void audioToggle(boolean isAudioOn);

        void autoplayStarted();

        void autoplayStopped();

        void gameRoundStarted();

        void gameRoundEnded();
    }
}
