/*
 * Declares the callbacks an HTML game screen must handle: load completion, loading progress and
 * visibility, initialization requests with a game id and options, game switching or its
 * unavailability, reloads, errors, deposit and real-play prompts, opening pages and redirects,
 * close commands, storing a nullable window id, a discovery dialog, and access to the game
 * wrapper.
 */
package com.bralevo.unified.html.game;

import com.bralevo.unified.commons.game.GameWrapper;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.html.model.GameError;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HtmlMessageView {
    void onGameLoaded();

    void setLoadingViewProgress(int progress);

    void onInitializationRequest(@NotNull String gameId, @NotNull List<String> options);

    void switchGame(@NotNull LaunchGameParams params);

    void onReload();

    void onErrorReceived(@NotNull GameError error);

    void openDeposit();

    void playForReal();

    void openPage(@NotNull String url, @Nullable String presentation, boolean isTopMost);

    void showGameSwitchUnavailable();

    boolean isLoadingVisible();

    void setLoadingVisible(boolean visible);

    void closeGame(boolean force);

    void redirect(@NotNull String url);

    void onCloseGameCommand();

    void saveWindowId(@Nullable String windowId);

    void showDiscoveryDialogCommand();

    @NotNull
    GameWrapper getGameWrapper();
}
