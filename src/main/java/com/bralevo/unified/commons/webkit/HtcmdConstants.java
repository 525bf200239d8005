/*
 * Gathers the string names used with htcmd commands: PARAM_ keys, ACTION_ values, four PATH_
 * values and two unprefixed id keys. All are compile-time constants, which Java inlines into
 * calling code, so callers must be rebuilt when a value changes.
 */
package com.bralevo.unified.commons.webkit;

import org.jetbrains.annotations.NotNull;

/**
 * constant htcmds protocol
 */
public final class HtcmdConstants {
    /**
     * Every member is static, so neither this constructor nor INSTANCE is needed to read a
     * constant.
     */
    public HtcmdConstants() {
    }

    /**
     * PARAM_CLOSE and ACTION_CLOSE share the value "close", so the string alone can't tell which
     * one was meant.
     */
    @NotNull
    public static final String PARAM_CLOSE = "close";
    @NotNull
    public static final String PARAM_ACTION = "action";
    @NotNull
    public static final String PARAM_BINGO_ROOM = "bingoroom";
    /**
     * Key spellings vary: all lowercase here, camelCase as in stayOnPage and sessionToken, and
     * snake_case in error_description and redirect_uri. Any String.equals comparison needs the
     * exact text.
     */
    @NotNull
    public static final String PARAM_GAME_CODE = "gamecode";
    @NotNull
    public static final String PARAM_STAY_ON_PAGE = "stayOnPage";
    @NotNull
    public static final String PARAM_SESSION_TOKEN = "sessionToken";
    @NotNull
    public static final String PARAM_SKIP_LOGIN = "skipLogin";
    @NotNull
    public static final String PARAM_BACK_URL = "backUrl";
    @NotNull
    public static final String PARAM_PATH = "path";
    @NotNull
    public static final String PARAM_TITLE = "title";
    @NotNull
    public static final String PARAM_URL = "url";
    @NotNull
    public static final String PARAM_PAGE_URL = "pageUrl";
    @NotNull
    public static final String PARAM_USERNAME = "username";
    @NotNull
    public static final String PARAM_PASSWORD = "password";
    @NotNull
    public static final String PARAM_TOKEN = "token";
    @NotNull
    public static final String PARAM_ERROR = "error";
    @NotNull
    public static final String PARAM_ERROR_DESCRIPTION = "error_description";
    @NotNull
    public static final String PARAM_MESSAGE = "message";
    @NotNull
    public static final String PARAM_CODE = "code";
    @NotNull
    public static final String PARAM_SUCCESS = "success";
    @NotNull
    public static final String PARAM_TEMPTOKEN = "temptoken";
    @NotNull
    public static final String PARAM_EVENT = "event";
    @NotNull
    public static final String PARAM_ALLOW_TO_TRACK = "allowToTrack";
    @NotNull
    public static final String PARAM_PIN = "pin";

    /**
     * redirect_uri and redirect_url differ by one letter and are separate constants.
     */
    @NotNull
    public static final String PARAM_REDIRECT_URI = "redirect_uri";

    @NotNull
    public static final String PARAM_REDIRECT_URL = "redirect_url";

    /**
     * The value is plural, allowedMethods, while the constant name is singular.
     */
    @NotNull
    public static final String PARAM_ALLOWED_METHOD = "allowedMethods";

    /**
     * Fingerprint and Touch start with a capital letter, unlike the keys above.
     */
    @NotNull
    public static final String PARAM_ALLOWED_METHOD_FINGERPRINT = "Fingerprint";

    @NotNull
    public static final String PARAM_ALLOWED_METHOD_TOUCH = "Touch";

    @NotNull
    public static final String PARAM_OPEN_GAME = "openGame";

    /**
     * ACTION_ values also vary in case, from loginsuccess and switchtogame to launchApp and
     * OpenUrlInBrowser, so copy them exactly.
     */
    @NotNull
    public static final String ACTION_LOGIN_SUCCESS = "loginsuccess";
    @NotNull
    public static final String ACTION_SWITCH_TO_GAME = "switchtogame";
    @NotNull
    public static final String ACTION_LAUNCH_GAME = "launchgame";
    @NotNull
    public static final String ACTION_LAUNCH_APP = "launchApp";
    @NotNull
    public static final String ACTION_REGISTRATION_SUCCESS = "registersuccess";
    @NotNull
    public static final String ACTION_GO_TO_LOBBY = "goToLobby";
    @NotNull
    public static final String ACTION_GO_TO_HOME = "goToHomePage";
    @NotNull
    public static final String ACTION_OPEN_PROMOTIONS = "openPromotionsPage";
    @NotNull
    public static final String ACTION_OPEN_LOGIN = "openLogin";
    @NotNull
    public static final String ACTION_OPEN_SELECT_STATE = "openSelectStateScreen";
    @NotNull
    public static final String ACTION_OPEN_CUSTOM_TAB = "openCustomTab";
    @NotNull
    public static final String ACTION_OPEN_URL_IN_BROWSER = "OpenUrlInBrowser";
    @NotNull
    public static final String ACTION_DISABLE_UI = "disableUI";
    @NotNull
    public static final String ACTION_ENABLE_UI = "enableUI";
    @NotNull
    public static final String ACTION_TRANSACTION = "transaction";
    /**
     * The value login is distinct from openLogin and loginsuccess defined above.
     */
    @NotNull
    public static final String ACTION_LOGIN = "login";
    @NotNull
    public static final String ACTION_PAGE_LOADED = "pageloaded";
    /**
     * Same string as PARAM_CLOSE.
     */
    @NotNull
    public static final String ACTION_CLOSE = "close";
    @NotNull
    public static final String ACTION_COMMAND = "command";
    @NotNull
    public static final String ACTION_CHANGE_TITLE = "changeTitle";
    @NotNull
    public static final String ACTION_WEB_PAGE = "webpage";
    @NotNull
    public static final String ACTION_LIVE_OPEN_URL = "liveOpenUrl";
    @NotNull
    public static final String ACTION_PORTAL_EVENT = "portalEvent";
    @NotNull
    public static final String ACTION_OPEN_DEPOSIT = "openDeposit";
    @NotNull
    public static final String ACTION_OPEN_CASINO_PAGE = "openCasinoPage";
    @NotNull
    public static final String ACTION_OPEN_SPORTS_PAGE = "openSportsPage";
    @NotNull
    public static final String ACTION_LOGOUT = "logout";
    /**
     * The value madeDeposit differs from the constant name; ACTION_FIRST_DEPOSIT below does the
     * same with madeFirstDeposit.
     */
    @NotNull
    public static final String ACTION_DEPOSIT = "madeDeposit";
    @NotNull
    public static final String ACTION_ACCOUNT_CREATED = "accountCreated";
    @NotNull
    public static final String ACTION_FIRST_DEPOSIT = "madeFirstDeposit";
    @NotNull
    public static final String ACTION_WITHDRAWAL = "withdrawal";
    @NotNull
    public static final String ACTION_OPEN_WEB_PAGE = "openWebPage";
    /**
     * The only value here written with hyphens.
     */
    @NotNull
    public static final String ACTION_CLOSE_CP_IFRAME = "close-cp-iframe";
    /**
     * Has no PARAM_ or ACTION_ prefix, like USER_ID further down.
     */
    @NotNull
    public static final String CUSTOMER_ID = "customerID";
    @NotNull
    public static final String ACTION_GO_TO_CASHIER = "goToCashier";
    @NotNull
    public static final String ACTION_GO_TO_EXTERNAL_PAGE = "goToExternalPage";

    @NotNull
    public static final String ACTION_PLAY_FOR_REAL = "playForReal";

    @NotNull
    public static final String ACTION_SPORTSBOOK_READY = "sportsbookReady";

    @NotNull
    public static final String ACTION_PORTAL_READY = "portalReady";

    @NotNull
    public static final String ACTION_MIT_ID_AUTH = "mitIdAuth";

    @NotNull
    public static final String ACTION_USER_CONSENT = "userConsent";

    @NotNull
    public static final String ACTION_DEEPLINK = "deeplink";

    @NotNull
    public static final String ACTION_SEND_AUTH_DEVICE_ID = "sendAuthenticationDeviceID";

    @NotNull
    public static final String ACTION_LOADED = "loaded";

    /**
     * Distinct from ACTION_REGISTRATION_SUCCESS, whose value is registersuccess.
     */
    @NotNull
    public static final String ACTION_REGISTRATION_COMPLETED = "registrationCompleted";

    /**
     * One of four PATH_ constants, interleaved with ACTION_BINGO and USER_ID rather than grouped.
     */
    @NotNull
    public static final String PATH_BIOMETRICS_ENABLED = "biometricsEnabled";

    @NotNull
    public static final String USER_ID = "userId";

    @NotNull
    public static final String PATH_ENABLE_BIOMETRICS = "enableBiometrics";

    @NotNull
    public static final String PATH_RESET = "reset";

    /**
     * The value bingo is separate from PARAM_BINGO_ROOM, bingoroom.
     */
    @NotNull
    public static final String ACTION_BINGO = "bingo";

    @NotNull
    public static final String PATH_PROCESS_BIOMETRIC_AUTHENTICATION = "processBiometricAuthentication";

    /**
     * Single shared instance created when the class loads.
     */
    @NotNull
    public static final HtcmdConstants INSTANCE = new HtcmdConstants();
}
