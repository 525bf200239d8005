/*
 * Pairs a Receiver of game-side events (reveal, animation start and end, reload and redirect with
 * a nullable url) with a Transmitter built on BaseTransmitter. The Transmitter's DefaultImpls
 * holds static fallback bodies that take the implementing instance as $this. They are not Java
 * default methods, so an implementer runs them only by calling them explicitly.
 */
package com.bralevo.unified.html.protocols.scientificgames;

import com.bralevo.unified.html.protocols.BaseReceiver;
import com.bralevo.unified.html.protocols.BaseTransmitter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScientificGamesProtocol {

    interface Receiver extends BaseReceiver {
        void gameRevealed();

        void gameAnimationStart();

        void gameAnimationComplete();

        void reload(@Nullable String url);

        void redirect(@Nullable String url);

    }

    interface Transmitter extends BaseTransmitter {

        final class DefaultImpls {
            public static void onGameReady(@NotNull Transmitter $this) {
            }

            public static void onPauseGame(@NotNull Transmitter $this) {
            }

            public static void onResumeGame(@NotNull Transmitter $this) {
            }

            public static void balanceUpdated(@NotNull Transmitter $this, long newBalance) {
            }

            public static void closeRequest(@NotNull Transmitter $this) {
            }

            /**
             * The only non-empty fallback here: it hands the visibility flag to BaseTransmitter's
             * own fallback.
             */
            public static void onRealityCheckShown(@NotNull Transmitter $this, boolean isVisible) {
                BaseTransmitter.DefaultImpls.onRealityCheckShown($this, isVisible);
            }
        }

        /**
         * Redeclared with no fallback in DefaultImpls, so each implementer must write its own
         * stopAutoPlay.
         */
        @Override
        void stopAutoPlay();
    }
}
