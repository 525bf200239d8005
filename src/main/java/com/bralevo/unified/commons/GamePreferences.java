/*
 * Declares a store of game settings: a map of window session ids that can be saved one at a time,
 * read whole, removed singly or all cleared, plus a cheat string, local storage entries saved per
 * key but read back as one string, and a flag for not showing the exit dialog again.
 */
package com.bralevo.unified.commons;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface GamePreferences {
    void saveWindowSessionId(@NotNull String sessionId, @NotNull String value);

    void removeWindowSessionIds();

    void removeWindowSessionId(@NotNull String sessionId);

    @NotNull
    Map<String, String> getWindowSessionIds();

    void setCheat(@NotNull String cheat);

    @NotNull
    String getCheat();

    void saveLocalStorageValue(@NotNull String key, @NotNull String value);

    void setNotShowExitDialogAgain(boolean value);

    @NotNull
    String getLocalStorageValues();

    boolean getNotShowExitDialogAgain();
}
