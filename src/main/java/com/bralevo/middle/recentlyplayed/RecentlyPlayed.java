package com.bralevo.middle.recentlyplayed;

import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * CATEGORY_ID is also copied in Companion, so both must match.
 */
public interface RecentlyPlayed {

    /**
     * Emits a Unit each time the cache changes; subscribers re-read the list themselves.
     */
    @NotNull
    SharedFlow<Unit> getRecentlyPlayedCacheChangedTriggerFlow();
    @NotNull
    String CATEGORY_ID = "recently_played";

    @NotNull
    Companion Companion_2 = Companion.$$INSTANCE;

    void removeRecords(@NotNull GameInfo game);

    @Nullable
    Object getAllRecentlyPlayed(@NotNull Continuation<? super List<LobbyGameInfo>> continuation);

    /**
     * The limit caps the number of games returned.
     */
    @Nullable
    Object getRecentlyPlayed(int limit, @NotNull Continuation<? super List<LobbyGameInfo>> continuation);

    @NotNull
    Flow<List<LobbyGameInfo>> getRecentlyPlayedFlow();

    void refreshCachedGamesList();

    /**
     * Synchronous read, unlike the suspending getters above.
     */
    @NotNull
    List<LobbyGameInfo> getRecentlyPlayedList();

    void updateLastPlayed(@NotNull GameInfo game);

    final class Companion {
        @NotNull
        public static final String CATEGORY_ID = "recently_played";

        public static final Companion $$INSTANCE = new Companion();
    }

}
