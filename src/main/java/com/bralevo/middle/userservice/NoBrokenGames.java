package com.bralevo.middle.userservice;

import org.jetbrains.annotations.NotNull;

/**
 * Shared singleton; the public constructor still allows other instances.
 */
public final class NoBrokenGames extends BrokenGamesInfo {

    @NotNull
    public static final NoBrokenGames INSTANCE = new NoBrokenGames();

    public NoBrokenGames() {
        super();
    }
}
