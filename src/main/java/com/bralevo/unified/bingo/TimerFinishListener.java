/*
 * Called when a game's timer ends; also supplies a start time.
 */
package com.bralevo.unified.bingo;

import org.jetbrains.annotations.NotNull;

public interface TimerFinishListener {

    void onFinishTicking(@NotNull String gameId);

    long getStartedTime();
}
