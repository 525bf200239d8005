/*
 * Offers Kotlin-suspending access to a saved game search history and a game filter, with each
 * result handed back through a continuation; only saveToSearchHistory is an ordinary
 * non-suspending call.
 */
package com.bralevo.middle.search;

import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Search {

    void saveToSearchHistory(@NotNull LobbyGameInfo game);

    @Nullable
    Object getSearchHistory(@NotNull Continuation<? super List<LobbyGameInfo>> continuation);

    /**
     * Completes with Unit, so callers learn only that the removal finished.
     */
    @Nullable
    Object delete(@NotNull String gameId, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * The query is nullable, so implementations must accept a null query as well as text.
     */
    @Nullable
    Object filterGames(@Nullable String query, @NotNull Continuation<? super List<LobbyGameInfo>> continuation);
}
