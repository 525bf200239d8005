/*
 * Declares both sides of a UCIP exchange on top of BaseReceiver and BaseTransmitter. Receiver
 * callbacks cover loading, display, sound, rounds, autoplay, pause, betting, paging, errors and
 * closing. Transmitter methods send the initialization response, the close request, sound state, a
 * balance refresh and a gameplay interrupt. Receiver.initializationRequest carries the set of
 * features asked for, while getSupportedFeatures and Transmitter.initializationResponse both deal
 * in feature lists.
 */
package com.bralevo.unified.html.protocols.ucip;

import com.bralevo.unified.html.protocols.BaseReceiver;
import com.bralevo.unified.html.protocols.BaseTransmitter;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UniversalClientIntegrationProtocol {

    interface Receiver extends BaseReceiver {

        void initializationRequest(@NotNull String id, @NotNull Set<String> needFeature);

        @NotNull
        List<String> getSupportedFeatures();

        /**
         * Fully qualified so the parameter type is not confused with java.lang.Error, which every
         * Java file imports implicitly.
         */
        void onErrorNotification(@NotNull com.bralevo.unified.html.protocols.ucip.model.receive.entity.error.Error errorNotification);

        void closeGameResponse();

        void closeGameErrorResponse();

        void loadingStartNotification();

        void loadingProgressNotification(int progress);

        void loadingEndNotification();

        void gameReadyNotification();

        void onGameRound(boolean isStarted);

        void uiStateNotification(boolean isVisible);

        void soundUpdateNotification(boolean isEnabled);

        void gameChangeNotification(@NotNull String id, @Nullable Map<String, String> params);

        void switchGameCommand(@NotNull String id, @Nullable Map<String, String> params);

        void balanceUpdateNotification();

        void openPageCommand(@NotNull String url, @NotNull String features);

        void openSuitePage(@NotNull String url, @NotNull String features);

        void showDiscoveryDialogCommand();

        void closeGameCommand();

        void autoPlayStartNotification();

        void autoPlayEndNotification();

        void pauseNotification(boolean isPaused);

        void bettingPeriodStartNotification();

        void bettingPeriodEndNotification();

        void betUpdateNotification();

        void gameRoundStartNotification();

        void gameRoundEndNotification();

        void playForRealCommand();

        void customActionCommand();
    }


    interface Transmitter extends BaseTransmitter {

        void initializationResponse(@NotNull String versionCode, @NotNull List<String> features);

        void closeGameRequest();

        /**
         * Unlike the Receiver's one-flag soundUpdateNotification, the outgoing form also carries
         * an int volume.
         */
        void soundUpdateNotification(int volume, boolean isOnOff);

        void refreshBalanceCommand();

        void interruptGamePlayCommand();

        @Override
        void stopAutoPlay();

        /**
         * Static fallback bodies that take the implementing Transmitter as $this. Most of them are
         * empty.
         */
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
             * Defers to BaseTransmitter's fallback instead of defining behaviour of its own.
             */
            public static void onRealityCheckShown(@NotNull Transmitter $this, boolean visible) {
                BaseTransmitter.DefaultImpls.onRealityCheckShown($this, visible);
            }

            /**
             * Maps the generic stopAutoPlay onto this protocol's interrupt, so an implementer that
             * delegates here ends up sending interruptGamePlayCommand.
             */
            public static void stopAutoPlay(@NotNull Transmitter $this) {
                $this.interruptGamePlayCommand();
            }
        }
    }
}
