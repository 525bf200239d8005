/*
 * Pairs a transmitter and receiver contract for one game protocol. The transmitter adds a
 * subscribe call to the base commands and keeps stopAutoPlay abstract, while the receiver lists
 * the events handled from the game, such as deposit, readiness, unload, responsible gaming and
 * busy state.
 */
package com.bralevo.unified.html.protocols.evolution;

import com.bralevo.unified.html.protocols.BaseReceiver;
import com.bralevo.unified.html.protocols.BaseTransmitter;

import org.jetbrains.annotations.NotNull;

public interface EvolutionProtocol {
    interface Transmitter extends BaseTransmitter {

        void subscribe();

        @Override
        void stopAutoPlay();

        /**
         * Default behaviour for implementations of {@link Transmitter}.
         */
        final class DefaultImpls {
            /**
             * Forwards to the base helper, so a shown reality check pauses and a hidden one
             * resumes; the remaining helpers are no-ops.
             */
            public static void onRealityCheckShown(@NotNull Transmitter transmitter, boolean shown) {
                BaseTransmitter.DefaultImpls.onRealityCheckShown(transmitter, shown);
            }

            public static void balanceUpdated(@NotNull Transmitter transmitter, long balance) {
            }

            public static void closeRequest(@NotNull Transmitter transmitter) {
            }

            public static void onGameReady(@NotNull Transmitter transmitter) {
            }

            public static void onPauseGame(@NotNull Transmitter transmitter) {
            }

            public static void onResumeGame(@NotNull Transmitter transmitter) {
            }
        }
    }

    interface Receiver extends BaseReceiver {
        void showDeposit();

        void applicationReady();

        void applicationUnload();

        void showResponsibleGaming();

        void showBusy(boolean visible);
    }
}
