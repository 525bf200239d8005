/*
 * Provides an init hook and a suspending lookup of a Qualtrics survey URL string.
 */
package com.bralevo.middle.qualtrics;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Survey {
    @Nullable Object getQualtricsSurveyUrl(@NotNull Continuation<? super String> continuation);

    void init();
}
