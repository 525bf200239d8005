package com.bralevo.middle.settings;

import com.bralevo.middle.lobby.model.AboutInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Typed access to persisted user and app preferences, keyed by the string constants below.
 */
public interface Settings {

    /**
     * Same keys as the interface fields, reachable through Companion for callers that look them up
     * there.
     */
    public static final @NotNull Settings.Companion Companion = new Settings.Companion();

    /**
     * These strings are the names stored on the device, so changing one orphans values already
     * saved under the old name.
     */
    public static final @NotNull String AUTO_REMOVING_PERIOD = "autoPeriodRemove";
    public static final @NotNull String AUTO_REMOVING_ENABLE = "autoPeriodEnable";
    public static final @NotNull String USER_NAME = "userName";
    public static final @NotNull String LOGIN = "login";
    public static final @NotNull String USER_NAME_COOKIES = "userNameCookies";
    public static final @NotNull String CREFERER = "creferer";
    public static final @NotNull String WIFI_UPDATE_ONLY = "wifi_update_only";
    public static final @NotNull String GAME_LIMIT = "game_limit";
    public static final @NotNull String LOGIN_TIMER = "loginTimer";
    public static final @NotNull String IS_SERVER_TIME_ENABLED = "isServerTimeEnabled";
    public static final @NotNull String IS_SOUND_ENABLED = "isSoundEnabled";
    public static final @NotNull String IS_REMEMBER_ME_ENABLED = "isRememberMeEnabled";
    public static final @NotNull String IS_LEFT_HANDED = "isLeftHanded";
    public static final @NotNull String IS_FIRST_LAUNCH = "isFirstLaunch";
    public static final @NotNull String LOGIN_URL_SET = "loginUrlSet";
    public static final @NotNull String LAST_CLEAR_CACHE_DATE = "lastClearCacheDate";
    public static final @NotNull String STATE_SELECTION = "stateSelection";
    /**
     * Biometrics keys keep their "fingerprint" names so values saved under those names are still
     * read.
     */
    public static final @NotNull String SHOW_BIOMETRICS_DIALOG = "showFingerprintDialog";
    /**
     * Stored in upper case, unlike most keys; lookups must use this exact spelling.
     */
    public static final @NotNull String NOTIFICATION_PERMISSION_DIALOG_SHOWN = "NOTIFICATION_PERMISSION_DIALOG_SHOWN";
    public static final @NotNull String NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN = "NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN";
    public static final @NotNull String CREDENTIALS_SAVED_BY_BIOMETRICS = "credentialsSavedByFingerprint";
    public static final @NotNull String BIOMETRICS_OFFER_DIALOG_SHOWN = "fingerprintOfferDialogShown";
    public static final @NotNull String ARE_BIOMETRICS_ENABLED = "isFingerprintEnabled";
    public static final @NotNull String BIOMETRICS_DISABLED_EXPIRATION = "fingerprintDisabledExpiration";
    public static final @NotNull String BIOMETRICS_NOT_NOW_ANSWERS_COUNT = "fingerprintNotNowAnswersCount";
    public static final @NotNull String BIOMETRICS_REAUTHENTICATION_TIMESTAMP = "fingerprintReauthenticationTimestamp";
    public static final @NotNull String BIOMETRICS_USER_STRING = "fingerprintUserString";
    public static final @NotNull String CURRENT_BIOMETRIC_CLASS = "currentBiometricClass";
    public static final @NotNull String ENCRYPTED_PASSWORD = "encryptedPassword";
    /**
     * Starts with a capital letter; the stored name is case-sensitive and must stay as written.
     */
    public static final @NotNull String HIDE_BALANCE_IN_LOBBY = "HideBalanceInLobby";
    public static final @NotNull String IS_FIRST_SINGLE_APP_SELECTOR_SHOWN = "isFirstSingleAppSelectorShown";
    public static final @NotNull String CURRENT_LAYOUT = "currentLayout";
    public static final @NotNull String IS_QUICK_GAME_SWITCHING_TOOLTIP_SHOWN = "isQuickGameSwitchingTooltipShown";
    public static final @NotNull String IS_APP_CONFIGURE_BUTTON_CLOSED = "isAppConfigureButtonClosed";
    public static final @NotNull String IS_GAME_ADVISOR_TEMPORARY_HIDDEN = "isGameAdvisorTemporaryHidden";
    public static final @NotNull String USER_POLICY_SHOWN = "userPolicyShown";
    public static final @NotNull String GDPR_VERIFIED = "gdprVerified";
    public static final @NotNull String AGE_VERIFIED = "ageVerified";
    public static final @NotNull String TRACK_ACTIVITY_CONSENT = "trackActivityConsent";
    public static final @NotNull String TRACK_ACTIVITY_CONSENT_DIALOG_SHOWN = "trackActivityConsentDialogShown";
    /**
     * Sort and filter state for the main screen live under these two names.
     */
    public static final @NotNull String MAIN_SCREEN_SORT = "SortingParams";
    public static final @NotNull String MAIN_SCREEN_FILTERS = "FilterParams";
    public static final @NotNull String SETTINGS = "settings";
    /**
     * Kept apart from SETTINGS; values written under one name are not visible under the other.
     */
    public static final @NotNull String SETTINGS_ENCRYPTED = "settings_encrypted";
    public static final @NotNull String STATE_SELECTION_DEF_VALUE = "";

    @NotNull
    String getSavedUserName();

    void setSavedUserName(@NotNull String savedUserName);

    @NotNull
    String getLogin();

    void setLogin(@NotNull String login);

    @NotNull
    String getCookieUserName();

    void setCookieUserName(@NotNull String cookieUserName);

    /**
     * Null when nothing is stored under the key.
     */
    @Nullable
    String getCustomString(@NotNull String key);

    /**
     * Overloaded with the boolean setter below; the argument type picks which one runs.
     */
    void setCustomValue(@NotNull String key, @NotNull String value);

    /**
     * The def argument is what comes back when the key has no stored value.
     */
    boolean getCustomBool(@NotNull String key, boolean def);

    void setCustomValue(@NotNull String key, boolean value);

    void setCustomInt(@NotNull String key, int value);

    /**
     * Unlike getCustomBool, this getter takes no default argument.
     */
    int getCustomInt(@NotNull String key);

    void setCustomLong(@NotNull String key, long value);

    long getCustomLong(@NotNull String key);

    @NotNull
    String getLoginTimer();

    void setLoginTimer(@NotNull String loginTimer);

    void setCustomStringSet(@NotNull String key, @NotNull Set<String> strings);

    /**
     * Null when no set is stored under the key.
     */
    @Nullable
    Set<String> getCustomStringSet(@NotNull String key);

    boolean getAutoRemovingStatus();

    void setAutoRemovingStatus(boolean x);

    int getAutoRemovingPeriod();

    void setAutoRemovingPeriod(int x);

    boolean isWifiUpdateOnly();

    void setWifiUpdateOnly(boolean x);

    int getGameLimit();

    void setGameLimit(int x);

    boolean isSoundEnabled();

    void setSoundEnabled(boolean x);

    boolean isServerTimeEnabled();

    void setServerTimeEnabled(boolean x);

    boolean isRememberMeEnabled();

    void setRememberMeEnabled(boolean x);

    boolean isLeftHanded();

    void setLeftHanded(boolean x);

    /**
     * Emits changed key names, limited to the keys passed in.
     */
    @NotNull
    Flow<String> observeChanges(@NotNull String... keys);

    boolean isFirstLaunch();

    void setFirstLaunch(boolean x);

    /**
     * Region has both sync and set methods, so a change can take either path.
     */
    void syncAppRegion(@NotNull String region);

    @NotNull
    String getAppRegion();

    void setAppRegion(@NotNull String region);

    @Nullable
    String getCreferer();

    void setCreferer(@Nullable String creferer);

    boolean getNotificationPermissionDialogShown();

    void setNotificationPermissionDialogShown(boolean shown);

    boolean getNearbyDevicesPermissionDialogShown();

    void setNearbyDevicesPermissionDialogShown(boolean shown);

    boolean getOpenCategoryFeatureSupported();

    void onAppLaunched();

    boolean isBiometricsOfferDialogShown();

    void setBiometricsOfferDialogShown(boolean shown);

    boolean getAreBiometricsEnabled();

    void setAreBiometricsEnabled(boolean areEnabled);

    boolean getNeedOfferBiometricsLogin();

    void setNeedOfferBiometricsLogin(boolean needOffer);

    boolean getHasCredentialsForBiometrics();

    /**
     * Milliseconds, paired with the setter that takes millis; mixing in seconds would shift the
     * expiry.
     */
    long getBiometricsDisabledExpirationTimeInMillis();

    void setBiometricsDisabledExpirationTimeInMillis(long millis);

    long getBiometricsReauthenticationTimeInMillis();

    void setBiometricsReauthenticationTimeInMillis(long time);

    int getCurrentBiometricClass();

    void setCurrentBiometricClass(int x);

    /**
     * Never null here; a stored password comes back encrypted under ENCRYPTED_PASSWORD.
     */
    @NotNull
    String getEncryptedPassword();

    void setEncryptedPassword(@NotNull String password);

    @NotNull
    String getBiometricsUserString();

    void setBiometricsUserString(@NotNull String userString);

    boolean isFirstSingleAppSelectorShown();

    void setFirstSingleAppSelectorShown(boolean shown);

    @NotNull
    String getCurrentLayout();

    void setCurrentLayout(@NotNull String layout);

    boolean isQuickGameSwitchingTooltipShown();

    void setQuickGameSwitchingTooltipShown(boolean shown);

    boolean isAppConfigureButtonClosed();

    void setAppConfigureButtonClosed(boolean closed);

    boolean isUserPolicyDialogShown();

    void setUserPolicyDialogShown(boolean shown);

    boolean isGdprVerified();

    void setGdprVerified(boolean verified);

    boolean isAgeVerified();

    void setAgeVerified(boolean verified);

    boolean getAllowTrackingActivity();

    void setAllowTrackingActivity(boolean allow);

    boolean getAllowTrackingActivityConsentDialogShown();

    void setAllowTrackingActivityConsentDialogShown(boolean shown);

    @NotNull
    String getGeneratedDeviceId();

    boolean isGameAdvisorTemporaryHidden();

    void setGameAdvisorTemporaryHidden(boolean temporaryHidden);

    /**
     * Sort state per section, keyed by a string.
     */
    @NotNull Map<String, OptionState> getSectionSortState();

    /**
     * Sort state per category, keyed by a string.
     */
    @NotNull Map<String, OptionState> getCategorySortState();

    @NotNull OptionState getDefaultSortState();

    /**
     * The flag and path together pick the sort type.
     */
    @NotNull SortTypeEnum getSortType(boolean isMainScreen, @NotNull String path);

    @NotNull OptionState getMainScreenFiltersState();

    /**
     * The path may be null, unlike in getSortType.
     */
    @NotNull OptionState getSortState(@NotNull SortTypeEnum sortType, @Nullable String path);

    /**
     * Clears stored sort choices, so later reads return defaults.
     */
    void resetSorting();

    /**
     * Removes the entry for any key, including those of the typed accessors above.
     */
    void removeValue(@NotNull String key);

    /**
     * Null when no about information is available.
     */
    @Nullable
    AboutInfo getAboutInfo();

    /**
     * Source retention only: the annotation is gone after compilation and cannot be read by
     * reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Every constant here must match its interface field exactly; editing only one copy splits
     * readers across two stored names.
     */
    final class Companion {
        public static final @NotNull String AUTO_REMOVING_PERIOD = "autoPeriodRemove";
        public static final @NotNull String AUTO_REMOVING_ENABLE = "autoPeriodEnable";
        public static final @NotNull String USER_NAME = "userName";
        public static final @NotNull String LOGIN = "login";
        public static final @NotNull String USER_NAME_COOKIES = "userNameCookies";
        public static final @NotNull String CREFERER = "creferer";
        public static final @NotNull String WIFI_UPDATE_ONLY = "wifi_update_only";
        public static final @NotNull String GAME_LIMIT = "game_limit";
        public static final @NotNull String LOGIN_TIMER = "loginTimer";
        public static final @NotNull String IS_SERVER_TIME_ENABLED = "isServerTimeEnabled";
        public static final @NotNull String IS_SOUND_ENABLED = "isSoundEnabled";
        public static final @NotNull String IS_REMEMBER_ME_ENABLED = "isRememberMeEnabled";
        public static final @NotNull String IS_LEFT_HANDED = "isLeftHanded";
        public static final @NotNull String IS_FIRST_LAUNCH = "isFirstLaunch";
        public static final @NotNull String LOGIN_URL_SET = "loginUrlSet";
        public static final @NotNull String LAST_CLEAR_CACHE_DATE = "lastClearCacheDate";
        public static final @NotNull String STATE_SELECTION = "stateSelection";
        public static final @NotNull String SHOW_BIOMETRICS_DIALOG = "showFingerprintDialog";
        public static final @NotNull String NOTIFICATION_PERMISSION_DIALOG_SHOWN = "NOTIFICATION_PERMISSION_DIALOG_SHOWN";
        public static final @NotNull String NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN = "NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN";
        public static final @NotNull String CREDENTIALS_SAVED_BY_BIOMETRICS = "credentialsSavedByFingerprint";
        public static final @NotNull String BIOMETRICS_OFFER_DIALOG_SHOWN = "fingerprintOfferDialogShown";
        public static final @NotNull String ARE_BIOMETRICS_ENABLED = "isFingerprintEnabled";
        public static final @NotNull String BIOMETRICS_DISABLED_EXPIRATION = "fingerprintDisabledExpiration";
        public static final @NotNull String BIOMETRICS_NOT_NOW_ANSWERS_COUNT = "fingerprintNotNowAnswersCount";
        public static final @NotNull String BIOMETRICS_REAUTHENTICATION_TIMESTAMP = "fingerprintReauthenticationTimestamp";
        public static final @NotNull String BIOMETRICS_USER_STRING = "fingerprintUserString";
        public static final @NotNull String CURRENT_BIOMETRIC_CLASS = "currentBiometricClass";
        public static final @NotNull String ENCRYPTED_PASSWORD = "encryptedPassword";
        public static final @NotNull String HIDE_BALANCE_IN_LOBBY = "HideBalanceInLobby";
        public static final @NotNull String IS_FIRST_SINGLE_APP_SELECTOR_SHOWN = "isFirstSingleAppSelectorShown";
        public static final @NotNull String CURRENT_LAYOUT = "currentLayout";
        public static final @NotNull String IS_QUICK_GAME_SWITCHING_TOOLTIP_SHOWN = "isQuickGameSwitchingTooltipShown";
        public static final @NotNull String IS_APP_CONFIGURE_BUTTON_CLOSED = "isAppConfigureButtonClosed";
        public static final @NotNull String IS_GAME_ADVISOR_TEMPORARY_HIDDEN = "isGameAdvisorTemporaryHidden";
        public static final @NotNull String USER_POLICY_SHOWN = "userPolicyShown";
        public static final @NotNull String GDPR_VERIFIED = "gdprVerified";
        public static final @NotNull String AGE_VERIFIED = "ageVerified";
        public static final @NotNull String TRACK_ACTIVITY_CONSENT = "trackActivityConsent";
        public static final @NotNull String TRACK_ACTIVITY_CONSENT_DIALOG_SHOWN = "trackActivityConsentDialogShown";
        public static final @NotNull String MAIN_SCREEN_SORT = "SortingParams";
        public static final @NotNull String MAIN_SCREEN_FILTERS = "FilterParams";
        public static final @NotNull String SETTINGS = "settings";
        public static final @NotNull String SETTINGS_ENCRYPTED = "settings_encrypted";
        public static final @NotNull String STATE_SELECTION_DEF_VALUE = "";

        /**
         * Has no state; the shared instance is the Companion field above.
         */
        public Companion() {
        }
    }
}
