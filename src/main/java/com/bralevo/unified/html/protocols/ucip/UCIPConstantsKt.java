/*
 * Fixed message names, each of the form ucip.<group>.<name> and grouped here by the middle
 * segment. Every name also holds either a g2w or a w2g marker. In
 * UniversalClientIntegrationProtocol, each Transmitter method (initializationResponse,
 * closeGameRequest, soundUpdateNotification, refreshBalanceCommand, interruptGamePlayCommand)
 * lines up with a w2g name. Most Receiver callbacks line up with g2w names.
 */
package com.bralevo.unified.html.protocols.ucip;

/**
 * Constants used in Universal Client Integration Protocol.
 */
public final class UCIPConstantsKt {
    /**
     * The basic group holds the initialization request and response pair plus the close-frame
     * command.
     */
    public static final String INITIALIZATION_REQUEST = "ucip.basic.g2wInitializationRequest";
    public static final String INITIALIZATION_RESPONSE = "ucip.basic.w2gInitializationResponse";
    public static final String CLOSE_GAME_COMMAND = "ucip.basic.g2wCloseGameFrameCommand";

    /**
     * One w2g request here is answered by either of two g2w responses, a normal one or an error
     * one.
     */
    public static final String CLOSE_GAME_REQUEST = "ucip.closegame.w2gCloseGameRequest";
    public static final String CLOSE_GAME_RESPONSE = "ucip.closegame.g2wCloseGameResponse";
    public static final String CLOSE_GAME_ERROR_RESPONSE = "ucip.closegame.g2wCloseGameErrorResponse";

    public static final String LOADING_START_NOTIFICATION = "ucip.loadingstatus.g2wLoadingStartNotification";
    public static final String LOADING_PROGRESS_NOTIFICATION = "ucip.loadingstatus.g2wLoadingProgressNotification";
    public static final String LOADING_END_NOTIFICATION = "ucip.loadingstatus.g2wLoadingEndNotification";
    public static final String GAME_READY_NOTIFICATION = "ucip.loadingstatus.g2wGameReadyNotification";

    public static final String UI_STATE_NOTIFICATION = "ucip.displaystatus.g2wUiStateNotification";
    public static final String VISIBILITY_CHANGE_NOTIFICATION = "ucip.displaystatus.w2gVisibilityChangeNotification";

    public static final String GAME_ROUND_START_NOTIFICATION = "ucip.gameround.g2wGameRoundStartNotification";
    public static final String GAME_ROUND_END_NOTIFICATION = "ucip.gameround.g2wGameRoundEndNotification";

    /**
     * The same notification name exists with both markers, so two constants are needed; keep the
     * _SEND and _RECEIVE pair in step.
     */
    public static final String SOUND_UPDATE_NOTIFICATION_SEND = "ucip.sound.w2gSoundUpdateNotification";
    public static final String SOUND_UPDATE_NOTIFICATION_RECEIVE = "ucip.sound.g2wSoundUpdateNotification";

    public static final String SWITCH_GAME_COMMAND = "ucip.switchgame.g2wSwitchGameCommand";
    public static final String REFRESH_BALANCE_COMMAND = "ucip.balancerefresh.w2gRefreshBalanceCommand";
    public static final String BALANCE_UPDATE_NOTIFICATION = "ucip.balanceupdate.g2wBalanceUpdateNotification";

    public static final String SHOW_DISCOVERY_DIALOG_COMMAND = "ucip.fsbdiscovery.g2wShowDiscoveryDialogCommand";

    public static final String INTERRUPT_GAME_PLAY_COMMAND = "ucip.autoplay.w2gInterruptGameplayCommand";
    public static final String AUTO_PLAY_START_NOTIFICATION = "ucip.autoplay.g2wAutoplayStartNotification";
    public static final String AUTO_PLAY_END_NOTIFICATION = "ucip.autoplay.g2wAutoplayEndNotification";

    /**
     * A w2g command paired with a g2w notification, which the Receiver takes as
     * pauseNotification(boolean).
     */
    public static final String PAUSE_COMMAND = "ucip.pause.w2gPauseCommand";
    public static final String PAUSE_NOTIFICATION = "ucip.pause.g2wPauseNotification";

    public static final String BETTING_PERIOD_START_NOTIFICATION = "ucip.bettingperiod.g2wBettingPeriodStartNotification";
    public static final String BETTING_PERIOD_END_NOTIFICATION = "ucip.bettingperiod.g2wBettingPeriodEndNotification";

    public static final String BET_UPDATE_NOTIFICATION = "ucip.betupdate.g2wBetUpdateNotification";

    public static final String GAME_CHANGE_NOTIFICATION = "ucip.gamechange.g2wGameChangeNotification";

    public static final String ERROR_NOTIFICATION = "ucip.errors.g2wErrorNotification";

    public static final String OPEN_PAGE_COMMAND = "ucip.openpage.g2wOpenPageCommand";

    public static final String PLAY_FOR_REAL_COMMAND = "ucip.switchmode.g2wPlayForRealCommand";

    /**
     * Unlike the rest, this name has an extra native segment, giving four dot-separated parts
     * instead of three.
     */
    public static final String OPEN_SUITE_COMMAND = "ucip.native.opensuite.g2wOpenSuiteCommand";

    public static final String CUSTOM_ACTION_COMMAND = "ucip.actions.g2wCustomActionCommand";
}
