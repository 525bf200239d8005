/*
 * Request and result codes that start at 10000 and step by 10, plus the "extraGames" key.
 */
package com.bralevo.unified.commons.game;

import org.jetbrains.annotations.NotNull;

public final class GameResultCodes {

    public static final int START_GAME_REQUEST = 10000;

    /**
     * Same value as START_GAME_REQUEST, 10000.
     */
    public static final int NAVIGATE_TO_MAIN_SCREEN = START_GAME_REQUEST;

    public static final int GAMES_UNAVAILABLE = (START_GAME_REQUEST + 10);

    public static final int NAVIGATE_TO_GAME_DETAILS = (GAMES_UNAVAILABLE + 10);

    /**
     * The chained sums give 10010, then 10020, and finally 10030 here.
     */
    public static final int EMPTY = (NAVIGATE_TO_GAME_DETAILS + 10);

    @NotNull
    public static final String EXTRA_GAMES = "extraGames";

    @NotNull
    public static final GameResultCodes INSTANCE = new GameResultCodes();

    public GameResultCodes() {
    }
}
