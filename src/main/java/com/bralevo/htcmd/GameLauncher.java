/*
 * Opens a game by id or a bingo room by id, each with a non-null map of string parameters.
 */
package com.bralevo.htcmd;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface GameLauncher {
  void openGame(@NotNull String gameId, @NotNull Map<String, String> params);

  void openBingoRoom(@NotNull String roomId, @NotNull Map<String, String> params);
}
