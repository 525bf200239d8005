/*
 * Collects the integer ids for alerts and their buttons, and the string tags and keys used with
 * dialogs. AlertButtonListener.onAlertButtonClicked receives these alert and button ids as alertId
 * and buttonId, and AlertUrlListener.onAlertUrlClicked receives the alert id, so handlers compare
 * those arguments against these fields. Every int field is a compile-time constant, so it can
 * serve as a switch case label and is copied into callers when they compile.
 */
package com.bralevo.unified.commons.dialogs;

public final class AlertDialogConstants {

    /**
     * Alert ids run from 1 to 65 in order. 66 is taken by ALERT_FRAGMENT_SCOPE, and the later
     * alert ids start at 67.
     */
    public static final int ALERT_ID_NO_INET = 1;
    public static final int ALERT_ID_CANNOT_CONNECT = 2;
    public static final int ALERT_ID_WINDOW_SESSION = 3;
    public static final int ALERT_ID_HTML_GAME_ERROR = 4;
    public static final int ALERT_ID_WAITING_MESSAGE = 5;
    public static final int ALERT_ID_CLOSE_GAME = 6;
    public static final int ALERT_ID_LOGOUT = 7;
    public static final int ALERT_ID_CONNECTION_LOST = 8;
    public static final int ALERT_ID_REMOTE_MESSENGER = 9;
    public static final int ALERT_ID_INSUFFICIENT_BALANCE = 10;
    public static final int ALERT_ID_BONUS_MESSAGE = 11;
    public static final int ALERT_ID_BONUS_ACCEPTABLE_MESSAGE = 12;
    public static final int ALERT_ID_BONUS_MESSAGE_WITH_GAMES = 13;
    public static final int ALERT_ID_BIOMETRICS_SET_UP = 14;
    /**
     * Sits in the same number range as the alert ids, so a new alert id must skip 66.
     */
    public static final int ALERT_FRAGMENT_SCOPE = 66;
    /**
     * Alias of ALERT_ID_BIOMETRICS_SET_UP with value 14. One switch cannot list both names as case
     * labels, because duplicate case values do not compile.
     */
    public static final int ALERT_ID_SETUP_BIOMETRICS = ALERT_ID_BIOMETRICS_SET_UP;
    public static final int ALERT_ID_CONFIRMATION_BIOMETRICS = 15;
    public static final int ALERT_ID_LOGIN_BIOMETRICS = 16;
    public static final int ALERT_ID_ERROR_BIOMETRICS = 17;
    public static final int ALERT_ID_TERMS_AND_CONDITIONS = 18;
    public static final int ALERT_ID_ITALY_TRANSACTION_RESULT = 19;
    public static final int ALERT_ID_ITALY_REACHED_LIMIT = 20;
    public static final int ALERT_ID_REALITY_CHECK = 21;
    public static final int ALERT_ID_OPEN_LOGIN = 22;
    public static final int ALERT_ID_AUTO_PLAY_CONFIRM_DIALOG = 23;
    public static final int ALERT_ID_ITALY_ERROR_DIALOG = 24;
    public static final int ALERT_ID_ITALY_INSUFFICIENT_BALANCE = 25;
    public static final int ALERT_ID_ITALY_EMPTY_BONUS_BALANCE = 26;
    public static final int ALERT_ID_BLOCKING_GAME_DIALOG = 27;
    public static final int ALERT_ID_MAIN_SCREEN_MESSAGE = 28;
    public static final int ALERT_ID_MULTIPLE_GAME_LAUNCH_GAME_CONFIRMATION = 29;
    public static final int ALERT_ID_CONTINUE = 30;
    public static final int ALERT_ID_SPAIN_TIME_LIMIT_PROXIMITY = 31;
    public static final int ALERT_ID_SPAIN_TIMEOUT_DIALOG = 32;
    public static final int ALERT_ID_SPAIN_LOSS_LIMIT_PROXIMITY = 33;
    public static final int ALERT_ID_SPAIN_LOSS_DIALOG = 34;
    public static final int ALERT_ID_SPAIN_GAME_INTERVAL_DIALOG = 35;
    public static final int ALERT_ID_SPAIN_INFO_MESSAGE_DIALOG = 36;
    public static final int ALERT_ID_SPAIN_RESP_GAMING_WARNING = 37;
    public static final int ALERT_ID_SPAIN_BET_IS_TO_HIGH = 38;
    public static final int ALERT_ID_PANIC = 39;
    public static final int ALERT_ID_NETWORK_RESP_GAMING_DIALOG = 40;
    public static final int ALERT_ID_SPAIN_EXIT_DIALOG = 41;
    public static final int ALERT_ID_LAST_LOGIN_DIALOG = 42;
    public static final int ALERT_ID_SELF_EXCLUSION_DIALOG = 43;
    public static final int ALERT_ID_NICKNAME_MESSAGE = 44;
    public static final int ALERT_ID_GAME_ADVISER_ERROR = 45;
    public static final int ALERT_ID_EXTENDED_SESSION = 46;
    public static final int ALERT_ID_AGE_VERIFICATION = 47;
    public static final int ALERT_ID_SPAIN_ANOTHER_GAME_ACTIVE = 48;
    public static final int ALERT_ID_REMOVE_GAME = 49;
    public static final int ALERT_ID_SHARE_APPLICATION = 50;
    public static final int ALERT_ID_BROKEN_GAME = 51;
    public static final int ALERT_ID_GDPR = 52;
    public static final int ALERT_ID_PORTUGAL_EXIT_DIALOG = 53;
    public static final int ALERT_ID_AFTER_LOGIN_POPUP = 54;
    public static final int ALERT_ID_KRISE_PENDING_POPUP = 55;
    public static final int ALERT_ID_TOASTER_MESSAGE_POPUP = 56;
    public static final int ALERT_ID_RATE_MY_APP = 57;
    public static final int ALERT_ID_SPAIN_LOSS_ERROR = 58;
    public static final int ALERT_ID_SLOVAKIAN_AFTER_LOGIN_DIALOG = 59;
    public static final int ALERT_ID_LOGIN_ELSEWHERE_DIALOG = 60;
    public static final int ALERT_ID_SELF_EXCLUDED_FROM_PLAYING_DIALOG = 61;
    public static final int ALERT_ID_LOGIN_SERVER_ERROR = 62;
    public static final int ALERT_ID_PAS_LOGIN_MESSAGE = 63;
    public static final int ALERT_ID_PHONE_VERIFICATION_ERROR = 64;
    public static final int ALERT_ID_PHONE_VERIFICATION = 65;
    public static final int ALERT_ID_GEO_COMPLY = 67;
    public static final int ALERT_ID_DEPOSIT_ACKNOWLEDGEMENT = 72;
    public static final int ALERT_ID_CONFIRM_AGE = 68;
    public static final int ALERT_ID_QUALTRICS_POPUP = 72;
    public static final int ALERT_ID_SHOW_SETTINGS = 70;
    public static final int ALERT_ID_USER_POLICY = 69;
    public static final int ALERT_ID_AFTER_LOGIN_WEB_POPUP = 71;

    /**
     * Alert ids from here on lie above 100, mixed in with the button ids below.
     */
    public static final int ALERT_ID_AGE_VERIFICATION_STATUS_DIALOG = 111;
    public static final int ALERT_ID_AGE_VERIFICATION_LOGOUT_DIALOG = 112;
    public static final int ALERT_ID_GAME_DOWNLOAD_ERROR = 113;

    public static final int ALERT_ID_GAME_BROWSER = 114;
    public static final int ALERT_ID_CLOSE_GAME_LAUNCH = 115;
    public static final int ALERT_ID_WAS_LOG_OUT = 116;
    public static final int ALERT_ID_SESSION_INVALID = 117;

    public static final int ALERT_ID_LIMITS_ACCEPTABLE_MESSAGE = 119;

    public static final int ALERT_ID_LOAD_DIALOG = 109;

    /**
     * Button ids are 101 to 108, 110 and 118. The alert ids fill the gaps at 109, 111 to 117 and
     * 119, so no value in 101 to 119 is used twice, and a new id there must avoid both sets.
     */
    public static final int BUTTON_RETRY_ID = 101;
    public static final int BUTTON_CLOSE_ID = 102;
    public static final int BUTTON_OK_ID = 103;
    public static final int BUTTON_RETRYING_ID = 104;
    public static final int BUTTON_ACCEPT_ID = 105;
    public static final int BUTTON_DECLINE_ID = 106;
    public static final int BUTTON_POSITIVE_ID = 107;
    public static final int BUTTON_NEGATIVE_ID = 108;
    /**
     * These two close buttons have their own ids, so a handler that checks only BUTTON_CLOSE_ID
     * (102) does not match them.
     */
    public static final int BUTTON_CLOSE_WITH_LOG_OUT = 110;
    public static final int BUTTON_CLOSE_INVALID_SESSION_ID = 118;

    public static final String TOASTER_MESSAGE_DIALOG_TAG = "toasterMessageDialogTag";
    public static final String PAS_MESSAGE_DIALOG_TAG = "pasMessageDialog";
    public static final String LAST_LOGIN_DIALOG_TAG = "lastLoginDialogTag";
    public static final String USER_VERIFICATION_DIALOG_TAG = "userVerificationDialogTag";
    public static final String AGE_VERIFICATION_STATUS_DIALOG_TAG = "ageVerificationDialogTag";
    public static final String AGE_VERIFICATION_LOGOUT_DIALOG_TAG = "ageVerificationDialogTag";
    public static final String AGE_VERIFICATION_DIALOG_TAG = "ageVerificationDialogTag";
    public static final String USER_POLICY_DIALOG_TAG = "userPolicyDialogTag";
    public static final String QUALTRICS_DIALOG_TAG = "QUALTRICS_DIALOG_TAG";
    //BrokenGame
    public static final String BROKEN_GAME_DIALOG_TAG = "wbrokenGameDialogTag";
    /**
     * These two are keys rather than dialog tags, grouped with BROKEN_GAME_DIALOG_TAG under the
     * broken game heading.
     */
    public static final String BROKEN_GAME_KEY = "brokenGameKey";
    public static final String BROKEN_GAME_SWITCHING_FROM_FUN_TO_REAL = "switchingFromFunToReal";


    public static final String ENABLE_PERMISSIONS_TAG = "enable_permissions_tag";
    public static final String NICKNAME_DIALOG_TAG = "nicknameMessageDialogTag";
    public static final String NICKNAME_KEY = "nicknameKey";
    public static final String BIOMETRICS_DIALOG_TAG = "biometrics_dialog_tag";
    public static final String FM_GAME_DOWNLOAD_ERROR_DIALOG = "FM_GAME_DOWNLOAD_ERROR_DIALOG";

    /**
     * Shares its name with the alert id ALERT_FRAGMENT_SCOPE (66).
     */
    public static final String FRAGMENT_SCOPE_TAG = "fragment_scope_tag";
    public static final String AFTER_LOGIN_DIALOG_TAG = "AFTER_LOGIN_DIALOG_TAG";
    public static final String AFTER_LOGIN_WEB_DIALOG_TAG = "AFTER_LOGIN_WEB_DIALOG_TAG";
    public static final String AFTER_KRISE_PENDING_TAG = "AFTER_KRISE_PENDING_TAG";

    /**
     * Every member is static, so this shared instance carries no state. The class declares no
     * constructor, so the default public one also lets other code create instances.
     */
    public static final AlertDialogConstants INSTANCE = new AlertDialogConstants();
}
