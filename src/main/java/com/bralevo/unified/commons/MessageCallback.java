package com.bralevo.unified.commons;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface MessageCallback {
    /**
     * A StateFlow always holds a current value, so collectors get the present on-screen state at
     * once and then every change.
     */
    @NotNull StateFlow<Boolean> isAnyMessageOnScreenFlow();
}
