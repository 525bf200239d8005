/*
 * Receives timer ticks as a remaining-time string with an open flag, and supplies its game ID.
 */
package com.bralevo.unified.bingo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TimerListener {

    void onTick(@NotNull String remainingTime, boolean isOpen);

    @Nullable
    String getGameId();
}
