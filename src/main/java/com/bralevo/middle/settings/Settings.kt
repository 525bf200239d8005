package com.bralevo.middle.settings


import com.bralevo.middle.lobby.model.AboutInfo
import kotlinx.coroutines.flow.Flow

/**
 * Typed access to persisted user and app preferences, keyed by the string constants of the
 * companion.
 */
interface Settings {

    var savedUserName: String

    var login: String

    var cookieUserName: String

    /**
    * Null when nothing is stored under the key.
    */
    fun getCustomString(key: String): String?

    /**
    * Overloaded with the boolean setter below; the argument type picks which one runs.
    */
    fun setCustomValue(key: String, value: String)

    /**
    * The def argument is what comes back when the key has no stored value.
    */
    fun getCustomBool(key: String, def: Boolean): Boolean

    fun setCustomValue(key: String, value: Boolean)

    fun setCustomInt(key: String, value: Int)

    /**
    * Unlike getCustomBool, this getter takes no default argument.
    */
    fun getCustomInt(key: String): Int

    fun setCustomLong(key: String, value: Long)

    fun getCustomLong(key: String): Long

    var loginTimer: String

    fun setCustomStringSet(key: String, strings: Set<String>)

    /**
    * Null when no set is stored under the key.
    */
    fun getCustomStringSet(key: String): Set<String>?

    var autoRemovingStatus: Boolean

    var autoRemovingPeriod: Int

    var isWifiUpdateOnly: Boolean

    var gameLimit: Int

    var isSoundEnabled: Boolean

    var isServerTimeEnabled: Boolean

    var isRememberMeEnabled: Boolean

    var isLeftHanded: Boolean

    /**
    * Emits changed key names, limited to the keys passed in.
    */
    fun observeChanges(vararg keys: String): Flow<String>

    var isFirstLaunch: Boolean

    /**
    * Region has both sync and set methods, so a change can take either path.
    */
    fun syncAppRegion(region: String)

    var appRegion: String

    var creferer: String?

    var notificationPermissionDialogShown: Boolean

    var nearbyDevicesPermissionDialogShown: Boolean

    val openCategoryFeatureSupported: Boolean

    fun onAppLaunched()

    var isBiometricsOfferDialogShown: Boolean

    var areBiometricsEnabled: Boolean

    var needOfferBiometricsLogin: Boolean

    val hasCredentialsForBiometrics: Boolean

    /**
    * Milliseconds, paired with the setter that takes millis; mixing in seconds would shift the
    * expiry.
    */
    var biometricsDisabledExpirationTimeInMillis: Long

    var biometricsReauthenticationTimeInMillis: Long

    var currentBiometricClass: Int

    /**
    * Never null here; a stored password comes back encrypted under ENCRYPTED_PASSWORD.
    */
    var encryptedPassword: String

    var biometricsUserString: String

    var isFirstSingleAppSelectorShown: Boolean

    var currentLayout: String

    var isQuickGameSwitchingTooltipShown: Boolean

    var isAppConfigureButtonClosed: Boolean

    var isUserPolicyDialogShown: Boolean

    var isGdprVerified: Boolean

    var isAgeVerified: Boolean

    val allowTrackingActivity: Boolean

    fun setAllowTrackingActivity(allow: Boolean)

    val allowTrackingActivityConsentDialogShown: Boolean

    fun setAllowTrackingActivityConsentDialogShown(shown: Boolean)

    val generatedDeviceId: String

    var isGameAdvisorTemporaryHidden: Boolean

    /**
    * Sort state per section, keyed by a string.
    */
    val sectionSortState: MutableMap<String, OptionState>

    /**
    * Sort state per category, keyed by a string.
    */
    val categorySortState: MutableMap<String, OptionState>

    val defaultSortState: OptionState

    /**
    * The flag and path together pick the sort type.
    */
    fun getSortType(isMainScreen: Boolean, path: String): SortTypeEnum

    val mainScreenFiltersState: OptionState

    /**
    * The path may be null, unlike in getSortType.
    */
    fun getSortState(sortType: SortTypeEnum, path: String?): OptionState

    /**
    * Clears stored sort choices, so later reads return defaults.
    */
    fun resetSorting()

    /**
    * Removes the entry for any key, including those of the typed accessors above.
    */
    fun removeValue(key: String)

    /**
    * Null when no about information is available.
    */
    val aboutInfo: AboutInfo?

    /**
    * Source retention only: the annotation is gone after compilation and cannot be read by
    * reflection.
    */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {
        /**
        * These strings are the names stored on the device, so changing one orphans values already
        * saved under the old name.
        */
        const val AUTO_REMOVING_PERIOD = "autoPeriodRemove"
        const val AUTO_REMOVING_ENABLE = "autoPeriodEnable"
        const val USER_NAME = "userName"
        const val LOGIN = "login"
        const val USER_NAME_COOKIES = "userNameCookies"
        const val CREFERER = "creferer"
        const val WIFI_UPDATE_ONLY = "wifi_update_only"
        const val GAME_LIMIT = "game_limit"
        const val LOGIN_TIMER = "loginTimer"
        const val IS_SERVER_TIME_ENABLED = "isServerTimeEnabled"
        const val IS_SOUND_ENABLED = "isSoundEnabled"
        const val IS_REMEMBER_ME_ENABLED = "isRememberMeEnabled"
        const val IS_LEFT_HANDED = "isLeftHanded"
        const val IS_FIRST_LAUNCH = "isFirstLaunch"
        const val LOGIN_URL_SET = "loginUrlSet"
        const val LAST_CLEAR_CACHE_DATE = "lastClearCacheDate"
        const val STATE_SELECTION = "stateSelection"
        /**
        * Biometrics keys keep their "fingerprint" names so values saved under those names are still
        * read.
        */
        const val SHOW_BIOMETRICS_DIALOG = "showFingerprintDialog"
        /**
        * Stored in upper case, unlike most keys; lookups must use this exact spelling.
        */
        const val NOTIFICATION_PERMISSION_DIALOG_SHOWN = "NOTIFICATION_PERMISSION_DIALOG_SHOWN"
        const val NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN = "NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN"
        const val CREDENTIALS_SAVED_BY_BIOMETRICS = "credentialsSavedByFingerprint"
        const val BIOMETRICS_OFFER_DIALOG_SHOWN = "fingerprintOfferDialogShown"
        const val ARE_BIOMETRICS_ENABLED = "isFingerprintEnabled"
        const val BIOMETRICS_DISABLED_EXPIRATION = "fingerprintDisabledExpiration"
        const val BIOMETRICS_NOT_NOW_ANSWERS_COUNT = "fingerprintNotNowAnswersCount"
        const val BIOMETRICS_REAUTHENTICATION_TIMESTAMP = "fingerprintReauthenticationTimestamp"
        const val BIOMETRICS_USER_STRING = "fingerprintUserString"
        const val CURRENT_BIOMETRIC_CLASS = "currentBiometricClass"
        const val ENCRYPTED_PASSWORD = "encryptedPassword"
        /**
        * Starts with a capital letter; the stored name is case-sensitive and must stay as written.
        */
        const val HIDE_BALANCE_IN_LOBBY = "HideBalanceInLobby"
        const val IS_FIRST_SINGLE_APP_SELECTOR_SHOWN = "isFirstSingleAppSelectorShown"
        const val CURRENT_LAYOUT = "currentLayout"
        const val IS_QUICK_GAME_SWITCHING_TOOLTIP_SHOWN = "isQuickGameSwitchingTooltipShown"
        const val IS_APP_CONFIGURE_BUTTON_CLOSED = "isAppConfigureButtonClosed"
        const val IS_GAME_ADVISOR_TEMPORARY_HIDDEN = "isGameAdvisorTemporaryHidden"
        const val USER_POLICY_SHOWN = "userPolicyShown"
        const val GDPR_VERIFIED = "gdprVerified"
        const val AGE_VERIFIED = "ageVerified"
        const val TRACK_ACTIVITY_CONSENT = "trackActivityConsent"
        const val TRACK_ACTIVITY_CONSENT_DIALOG_SHOWN = "trackActivityConsentDialogShown"
        /**
        * Sort and filter state for the main screen live under these two names.
        */
        const val MAIN_SCREEN_SORT = "SortingParams"
        const val MAIN_SCREEN_FILTERS = "FilterParams"
        const val SETTINGS = "settings"
        /**
        * Kept apart from SETTINGS; values written under one name are not visible under the other.
        */
        const val SETTINGS_ENCRYPTED = "settings_encrypted"
        const val STATE_SELECTION_DEF_VALUE = ""
    }
}

