/*
 * Pairs transmitter and receiver contracts for another game protocol. The transmitter adds
 * toggleSound and redeclares onGameReady and balanceUpdated as required, while the receiver covers
 * close, init, audio state, wager start and completion, and insufficient funds.
 */
package com.bralevo.unified.html.protocols.igt;

import com.bralevo.unified.html.protocols.BaseReceiver;
import com.bralevo.unified.html.protocols.BaseTransmitter;

import org.jetbrains.annotations.NotNull;

public interface IGTProtocol {
    interface Transmitter extends BaseTransmitter {
        @Override
        void onGameReady();

        void toggleSound();

        @Override
        void balanceUpdated(long balance);

        /**
         * Default behaviour for implementations of {@link Transmitter}.
         */
        final class DefaultImpls {
            /**
             * Readiness here is handled by toggling sound, but only for implementations that
             * delegate to this helper, since onGameReady itself stays abstract.
             */
            public static void onGameReady(@NotNull Transmitter transmitter) {
                transmitter.toggleSound();
            }

            /**
             * Same pause-on-shown, resume-on-hidden rule as the base helper.
             */
            public static void onRealityCheckShown(@NotNull Transmitter transmitter, boolean shown) {
                BaseTransmitter.DefaultImpls.onRealityCheckShown(transmitter, shown);
            }

            public static void closeRequest(@NotNull Transmitter transmitter) {
            }

            public static void onPauseGame(@NotNull Transmitter transmitter) {
            }

            public static void onResumeGame(@NotNull Transmitter transmitter) {
            }

            public static void stopAutoPlay(@NotNull Transmitter transmitter) {
            }
        }
    }

    interface Receiver extends BaseReceiver {
        void closeGame();

        void gameInit();

        void audioEnabled(boolean enabled);

        void wagerStarted();

        void wagerComplete();

        void insufficientFunds();
    }
}
