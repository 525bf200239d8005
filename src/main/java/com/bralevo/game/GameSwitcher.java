/*
 * Declares how in-game switching between lobby games is driven: start, switch and close callbacks,
 * a nullable current game that callers may read or replace, and coroutine-style getNext and
 * getPrevious lookups that deliver a LobbyGameInfo through the continuation.
 */
package com.bralevo.game;

import android.content.Context;

import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class responsible for switching lobby games while in game.
 */
public interface GameSwitcher {
    void onGameStart(@NotNull final Context context, @NotNull final GameInfo gameInfo);

    @Nullable
    LobbyGameInfo getCurrentGameInfo();

    void setCurrentGameInfo(@Nullable final LobbyGameInfo gameInfo);

    void onGameSwitch(@NotNull final Context context, @NotNull final GameInfo gameInfo);

    void onGameClose(@NotNull final String gameId);

    /**
     * Returns either the result or a suspension marker, as Kotlin coroutines do, and the declared
     * result type may be null.
     */
    @Nullable
    Object getNext(@NotNull Continuation<? super LobbyGameInfo> continuation);

    @Nullable
    Object getPrevious(@NotNull Continuation<? super LobbyGameInfo> continuation);
}
