/*
 * Declares a user game service. It offers a Boolean flow of the game mode, a getter and setter for
 * real mode, ending of window sessions one at a time by id or all at once, and fetching and
 * filtering of broken-games info.
 */
package com.bralevo.unified.commons.game.user;

import com.bralevo.middle.userservice.BrokenGamesInfo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserGameService {
    // region Events

    @NotNull
    Flow<Boolean> gameModeFlow();

    // endregion

    //region Getters

    boolean isRealMode();

    // endregion

    //region Session Management

    void setRealMode(boolean realMode);

    void killWindowSession(@NotNull String sessionId);

    void killAllWindowSessions();

    // endregion

    //region Getting/Filtering Games

    @Nullable
    Object getBrokenGames(boolean reload, @NotNull Continuation<? super BrokenGamesInfo> continuation);

    /**
     * This overload drops the reload flag. Both getBrokenGames variants return Object and take a
     * Continuation, so a result may arrive directly or later.
     */
    @Nullable
    Object getBrokenGames(@NotNull Continuation<? super BrokenGamesInfo> continuation);

    /**
     * Unlike getBrokenGames, this is synchronous: it takes BrokenGamesInfo that was already
     * fetched and returns a new BrokenGamesInfo.
     */
    @NotNull
    BrokenGamesInfo getFilteredBrokenGames(@NotNull BrokenGamesInfo gamesInfo);

    // endregion
}
