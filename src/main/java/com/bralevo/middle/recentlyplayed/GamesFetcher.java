/*
 * Exposes one suspending operation, reEmit, whose continuation resumes with Unit when it
 * completes.
 */
package com.bralevo.middle.recentlyplayed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GamesFetcher {

    @Nullable
    Object reEmit(@NotNull Continuation<? super Unit> continuation);
}
