package com.bralevo.middle.userservice;

import org.jetbrains.annotations.NotNull;

/**
 * Broken games info has not been initialized yet
 */
public final class NotInitialized extends BrokenGamesInfo {

    /**
     * Marks the state before any broken games data arrives, distinct from NoBrokenGames.
     */
    @NotNull
    public static final NotInitialized INSTANCE = new NotInitialized();

    public NotInitialized() {
        super();
    }
}
