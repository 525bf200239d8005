/*
 * Lets callers ask, per game code, whether a game may run in bonus mode.
 */
package com.bralevo.unified.commons;

import org.jetbrains.annotations.NotNull;

public interface IRegulationManager {
    boolean gameAvailableInBonusMode(@NotNull String gameCode);
}
