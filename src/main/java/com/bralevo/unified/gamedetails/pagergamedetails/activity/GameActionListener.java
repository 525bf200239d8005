/*
 * Callbacks that let a game be started in normal or demo mode with a map of string parameters, or
 * have its favorite icon toggled.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity;

import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface GameActionListener {
    void onRunGame(@NotNull LobbyGameInfo gameInfo, @NotNull Map<String, String> parameters);

    void onRunGameForDemo(@NotNull LobbyGameInfo gameInfo, @NotNull Map<String, String> parameters);

    void onFavoriteGameIconClicked(@NotNull LobbyGameInfo gameInfo, boolean active);
}
