/*
 * Defines the commands a transmitter sends: pause, resume, readiness, balance updates, close
 * requests and autoplay stop. By default, showing a reality check pauses the game and hiding it
 * resumes it.
 */
package com.bralevo.unified.html.protocols;

import org.jetbrains.annotations.NotNull;

public interface BaseTransmitter {
    void onPauseGame();

    void onResumeGame();

    /**
     * Delegates to the static helper so the pause-or-resume rule lives in one place that the
     * subinterface helpers also call.
     */
    default void onRealityCheckShown(boolean shown) {
        DefaultImpls.onRealityCheckShown(this, shown);
    }

    void onGameReady();

    void balanceUpdated(long balance);

    void closeRequest();

    void stopAutoPlay();

    /**
     * Default behaviour for implementations of {@link BaseTransmitter}.
     */
    final class DefaultImpls {
        /**
         * Example: shown true calls onPauseGame and false calls onResumeGame; the other helpers
         * here are empty no-ops for implementations to delegate to.
         */
        public static void onRealityCheckShown(@NotNull BaseTransmitter transmitter, boolean shown) {
            if (shown) {
                transmitter.onPauseGame();
            } else {
                transmitter.onResumeGame();
            }
        }

        public static void balanceUpdated(@NotNull BaseTransmitter transmitter, long balance) {
        }

        public static void closeRequest(@NotNull BaseTransmitter transmitter) {
        }

        public static void onGameReady(@NotNull BaseTransmitter transmitter) {
        }

        public static void onPauseGame(@NotNull BaseTransmitter transmitter) {
        }

        public static void onResumeGame(@NotNull BaseTransmitter transmitter) {
        }

        public static void stopAutoPlay(@NotNull BaseTransmitter transmitter) {
        }
    }
}
