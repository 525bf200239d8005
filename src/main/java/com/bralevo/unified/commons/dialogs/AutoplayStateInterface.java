package com.bralevo.unified.commons.dialogs;

import com.bralevo.unified.commons.busy.BusyManager;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface AutoplayStateInterface {
    /**
     * Both are StateFlows, so new collectors get the current busy or autoplay state and the
     * stop-autoplay flag at once.
     */
    @NotNull StateFlow<BusyManager.BusyEvent> isBusyOrAutoplayState();
    @NotNull StateFlow<Boolean> getStopAutoplay();
}
