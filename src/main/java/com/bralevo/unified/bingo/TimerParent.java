/*
 * Starts a timer for a game ID that reports to the given listener.
 */
package com.bralevo.unified.bingo;

import org.jetbrains.annotations.NotNull;

public interface TimerParent {

    void startTimer(@NotNull String gameId, @NotNull TimerListener listener);
}
