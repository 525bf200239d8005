/*
 * Holds the "gameInfo" key and three button ids, 1000 to 1002, for game management and for
 * continuing or declining a download on mobile data.
 */
package com.bralevo.unified.commons.game.download;

import org.jetbrains.annotations.NotNull;

public final class GameDownloadConstants {

    public GameDownloadConstants() {
    }

    @NotNull
    public static final String GAME_INFO = "gameInfo";

    public static final int BUTTON_ID_GAME_MANAGEMENT = 1000;

    public static final int BUTTON_ID_CONTINUE_DOWNLOAD_ON_MOBILE_DATA = 1001;

    public static final int BUTTON_ID_DECLINE_DOWNLOAD_ON_MOBILE_DATA = 1002;

    @NotNull
    public static final GameDownloadConstants INSTANCE = new GameDownloadConstants();
}
