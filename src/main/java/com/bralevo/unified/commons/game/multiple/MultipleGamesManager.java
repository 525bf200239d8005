package com.bralevo.unified.commons.game.multiple;

import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tracks games that are opened and closed while several games run at once.
 */
public interface MultipleGamesManager {
    /**
     * represents flow of subscribing for is flag "multi game started" flow
     */
    @NotNull
    Flow<Boolean> isMultiGameStarted();

    /**
     * method to know if the game can be started in multi game mode
     */
    boolean isMultiGameSupported(@Nullable String gameCode);

    /**
     * method to know is there are any games
     */
    boolean isGamesOpened();

    /**
     * method that should be called from multi game activity (container)  when it is started
     */
    void onMultipleGamesActivityStarted();

    /**
     * method called when a game is opened
     */
    void onGameOpened(@NotNull String gameCode);

    /**
     * method called when a game is closed */
    void onGameClosed(@NotNull String gameCode);

    /**
     * method to get list of the launched games
     */
    @NotNull
    List<LobbyGameInfo> getAvailableGames();

    /** method to know is there are any games started */
    boolean isGameLaunched();

    /**
     * setter for the flag, meaning the game was launched earlier
     */
    void setGameLaunched(boolean value);
}
