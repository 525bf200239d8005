/*
 * Callback contract a host implements to show loading progress, readiness and pages, keep
 * local-storage values and a window id, and react to game events such as autoplay, busy state,
 * reload prompts and logout.
 */
package com.bralevo.unified.html.protocols.platform;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClientPlatform {

    void showGameLoadingProgress(int progressInPercents);

    void showGameReady();

    void showPage(@NotNull String url);

    void setLocalStorageValue(@Nullable String key, @Nullable String value);

    void onPlayForReal();

    void onGameReadyTakeMessage();

    void onLaunchGame(@NotNull String code);

    void onAutoPlay(boolean isAutoPlayStarted);

    void onGamePromptReload();

    void onGameLogOut();

    void onGameBusy(boolean isBusy);

    void onGetAllLocalStorageValuesRequest(@Nullable String prefix);

    void saveWindowId(@Nullable String id);
}
