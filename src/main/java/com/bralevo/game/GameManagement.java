/*
 * Declares the storage and housekeeping contract for games kept on the device, without
 * implementing it. It covers listing games as LobbyGameInfo, filtered or ready to play; settings
 * for automatic removal, Wi-Fi-only use and a game count limit with lower and upper bounds; device
 * space figures; and a downloaded-games counter. The methods that take a Continuation and return
 * Object follow the Kotlin coroutine convention, so Java callers must supply a continuation and
 * expect either the result or a suspension marker.
 */
package com.bralevo.game;

import com.bralevo.middle.data.games.GamesRepository;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Game management logic service class.
 */
public interface GameManagement {
    @NotNull
    List<LobbyGameInfo> getDownloadedGames();

    int getAutoRemovingPeriod();

    void setAutoRemovingPeriod(int days);

    boolean getAutoRemovingStatus();

    void setAutoRemovingStatus(boolean enable);

    boolean onWifiOnly();

    boolean checkWifiOnly();

    void setWifiOnly(boolean allow);

    int getGameLimit();

    /**
     * Nothing in the signature ties the value to the getMinLimit and getMaxLimit bounds.
     */
    void setGameLimit(int gameLimit);

    boolean checkGameLimit();

    int getMinLimit();

    int getMaxLimit();

    @NotNull
    List<LobbyGameInfo> getReadyToPlayGames();

    /**
     * The wildcard list type accepts a list of any GameInfo subtype, and the total arrives as a
     * boxed Long through the continuation.
     */
    @Nullable
    Object getSelectedGamesSize(@NotNull List<? extends GameInfo> games, @NotNull Continuation<? super Long> continuation);

    @Nullable
    Object getDownloadedGamesSize(@NotNull Continuation<? super Long> continuation);

    @Nullable
    Object getSuggestedForRemovingGames(@NotNull Continuation<? super List<LobbyGameInfo>> continuation);

    @Nullable
    Object removeGames(@NotNull List<LobbyGameInfo> games, @NotNull Continuation<? super Unit> continuation);

    long getFreeSpace();

    long getTotalSpace();

    long getUsedSpace();

    /**
     * Returns the counter object itself rather than a number, so every holder reads and updates
     * one shared value atomically across threads.
     */
    @NotNull
    AtomicInteger getDownloadedGamesCount();

    void setInitialDownloadedGamesCount();

    @NotNull
    List<LobbyGameInfo> getGamesByFilter(@NotNull GamesRepository.Filter filter);
}
