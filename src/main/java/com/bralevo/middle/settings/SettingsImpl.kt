/*
 * Keeps the app's settings in SharedPreferences, preferring an encrypted file and copying over any
 * entries left in the plain "settings" file, or using that plain file when encryption cannot be
 * set up. Reads go straight to the preferences. Each setter goes through changeSetting, which
 * commits on a background coroutine limited to one write at a time and then publishes the changed
 * key on a shared flow that callers reach through observeChanges. Biometric values pass through an
 * inner wrapper that prefixes every key with the current app region. Construction also publishes
 * version details into the repository, and the class holds sort and filter state that is kept only
 * in memory.
 */
package com.bralevo.middle.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.bralevo.middle.BuildConfig
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.lobby.model.AboutInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.coroutines.hasObservers
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.properties.Delegates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * Members are set up in declaration order: the flow, dispatcher and handler first, then the init
 * block that assigns settingsPreferences, and only then the biometric delegates, which read
 * appRegion from the preferences.
 */
class SettingsImpl(
    private val context: Context,
    private val repository: Repository
) : Settings {
    /**
     * Every path through the init block assigns this, including the catch. Reading it before
     * assignment would throw IllegalStateException.
     */
    private var settingsPreferences: SharedPreferences by Delegates.notNull()
    /**
     * Carries the key of each successful write. It has no replay, so a subscriber sees only writes
     * made after it starts collecting.
     */
    private val sharedFlow = MutableSharedFlow<String>()
    /**
     * A single-parallelism view of IO, so at most one queued commit runs at a time and commits
     * never overlap.
     */
    private val writeDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Stays null until getBiometricsWrapper first runs, which happens while the biometric
     * delegates are initialized.
     */
    private var biometricsWrapper: BiometricSettingsWrapper? = null

    /**
     * Built before the init block and given this instance and the repository. The sort methods
     * near the end of the class pass through to it.
     */
    val gameDetailsSortsConfigHandler =
        GameDetailsSortsConfigHandler(this, repository)

    init {
        // runCatching turns any failure to build the AES256_GCM master key into null, which sends
        // setup down the plain-file branch.
        val masterKey = runCatching {
            MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        }.getOrNull()
        try {
            if (masterKey != null) {
                // Preference names are encrypted with AES256_SIV and values with AES256_GCM, in a
                // file separate from the plain "settings" file.
                settingsPreferences = EncryptedSharedPreferences.create(
                    context,
                    "settings_encrypted",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                // Migration sits inside the try, so an exception thrown while migrating also ends
                // in the catch, and the class then uses the plain file instead of the encrypted
                // one.
                migratePlainToEncryptedPreferences()
            } else {
                settingsPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            }
        } catch (e: Exception) {
            // Any exception while creating the encrypted preferences gives the same result as
            // having no master key.
            settingsPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        }
        // Runs after settingsPreferences is assigned, although it only touches the repository and
        // package data.
        getPackageInfo(context)
    }

    override fun syncAppRegion(appRegion: String) {
        // Only changes the wrapper's key when a wrapper exists and the region differs. It does not
        // store APP_REGION. All delegated biometric properties then read and write under the new
        // prefix.
        if(appRegion != biometricsWrapper?.key){
            biometricsWrapper?.key = appRegion
        }
    }

    /**
     * Each property joins key with a fixed suffix. For example, region "ca" and
     * ARE_FINGERPRINT_ENABLED_KEY give the stored name "caisFingerprintEnabled". Because key is
     * mutable, one instance can move to another region without being replaced.
     */
    private inner class BiometricSettingsWrapper(var key:String) {
        var isBiometricsOfferDialogShown: Boolean
            get() = settingsPreferences.getBoolean(key + IS_FINGERPRINT_OFFER_DIALOG_SHOWN_KEY, false)
            set(value) {
                changeSetting(booleanSettingChange(key + IS_FINGERPRINT_OFFER_DIALOG_SHOWN_KEY, value))
            }
        var needOfferBiometricsLogin: Boolean
            get() = settingsPreferences.getBoolean(key + IS_FINGERPRINT_SHOW_DIALOG_TO_LOGIN_KEY, true)
            set(value) {
                changeSetting(booleanSettingChange(key + IS_FINGERPRINT_SHOW_DIALOG_TO_LOGIN_KEY, value))
            }
        var areBiometricsEnabled: Boolean
            get() = settingsPreferences.getBoolean(key + ARE_FINGERPRINT_ENABLED_KEY, false)
            set(value) {
                changeSetting(booleanSettingChange(key + ARE_FINGERPRINT_ENABLED_KEY, value))
            }
        var biometricsDisabledExpirationTimeInMillis: Long
            get() = settingsPreferences.getLong(key + FINGERPRINT_DISABLED_EXPIRATION_TIME_IN_MILLIS_KEY, 0)
            set(value) {
                changeSetting(longSettingChange(key + FINGERPRINT_DISABLED_EXPIRATION_TIME_IN_MILLIS_KEY, value))
            }
        var biometricsReauthenticationTimeInMillis: Long
            get() = settingsPreferences.getLong(key + FINGERPRINT_REAUTHENTICATION_TIME_IN_MILLIS_KEY, 0)
            set(value) {
                changeSetting(longSettingChange(key + FINGERPRINT_REAUTHENTICATION_TIME_IN_MILLIS_KEY, value))
            }
        var encryptedPassword: String
            get() = settingsPreferences.getString(key + ENCRYPTED_PASSWORD_KEY, "") ?: ""
            set(value) {
                changeSetting(stringSettingChange(key + ENCRYPTED_PASSWORD_KEY, value))
            }
        var biometricsUserString: String
            get() = settingsPreferences.getString(key + FINGERPRINT_USER_STRING_KEY, "") ?: ""
            set(value) {
                changeSetting(stringSettingChange(key + FINGERPRINT_USER_STRING_KEY, value))
            }
        var currentBiometricClass: Int
            get() = settingsPreferences.getInt(key + CURRENT_BIOMETRIC_CLASS_KEY, 15)
            set(value) {
                changeSetting(intSettingChange(key + CURRENT_BIOMETRIC_CLASS_KEY, value))
            }
        /**
         * Read-only here. No setter in this class writes this prefixed key.
         */
        val hasCredentialsForBiometrics: Boolean
            get() = settingsPreferences.getBoolean("${key}${CREDENTIALS_SAVED_BY_FINGERPRINT_KEY}", false)
    }

    /**
     * Copies every entry of the legacy plain file into the encrypted file, then empties the legacy
     * file.
     */
    private fun migratePlainToEncryptedPreferences() {
        val legacy = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val all = legacy.all.orEmpty()
        // Once a migration has cleared the legacy file, later constructions return here without
        // doing anything.
        if (all.isEmpty()) return
        val editor = settingsPreferences.edit()
        all.forEach { (key, value) ->
            try {
                // Value types not listed here are skipped without being copied.
                when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is String  -> editor.putString(key, value)
                    is Int     -> editor.putInt(key, value)
                    is Long    -> editor.putLong(key, value)
                    is Float   -> editor.putFloat(key, value)
                    is Set<*>  -> {
                        // only sets made entirely of strings are copied
                        if (value.all { it is String }) {
                            @Suppress("UNCHECKED_CAST")
                            editor.putStringSet(key, value as Set<String>)
                        }
                    }
                }
            } catch (e: SecurityException) { /* skip entries that can't be copied */ }
        }
        // Both edits use apply, so they are written asynchronously. The encrypted edit is queued
        // before the legacy file is cleared.
        editor.apply()
        legacy.edit().clear().apply()
    }

    private fun getBiometricsWrapper(): BiometricSettingsWrapper {
        // When no wrapper exists, its key reads as null, which never equals the non-null region,
        // so a wrapper is always created here. That is why the !! below cannot fail.
        if (appRegion != biometricsWrapper?.key) {
            biometricsWrapper = BiometricSettingsWrapper(appRegion)
        }
        return biometricsWrapper!!
    }

    /**
     * A write action that returns whether it succeeded. It carries its key so that changeSetting
     * knows what to publish.
     */
    private abstract class SettingChangeCallable(val key: String) : () -> Boolean

    /**
     * Fire-and-forget: the setter returns before the commit runs. For example, setting
     * isSoundEnabled to false and reading it at once may still return true until the queued commit
     * finishes.
     */
    private fun changeSetting(action: SettingChangeCallable) {
        ioScopeNonCancelable.launch(writeDispatcher) {
            try {
                // A key is published only when the write reports success and hasObservers is true.
                // A failed commit or a skipped write publishes nothing.
                if (action() && sharedFlow.hasObservers) {
                    sharedFlow.onNext(action.key)
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown, wrapped with a message naming a class from the current
                // thread's stack. Any other throwable is swallowed, so the caller never learns
                // that the write failed.
                if (throwable is CancellationException) {
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        throwable
                    )
                }
            }
        }
    }

    private fun booleanSettingChange(key: String, value: Boolean) = object : SettingChangeCallable(key) {
        // commit is synchronous, but it runs on writeDispatcher. Its boolean result decides
        // whether the key is published.
        override fun invoke() = settingsPreferences.edit().putBoolean(key, value).commit()
    }

    private fun intSettingChange(key: String, value: Int) = object : SettingChangeCallable(key) {
        override fun invoke() = settingsPreferences.edit().putInt(key, value).commit()
    }

    private fun longSettingChange(key: String, value: Long) = object : SettingChangeCallable(key) {
        override fun invoke() = settingsPreferences.edit().putLong(key, value).commit()
    }

    private fun stringSettingChange(key: String, value: String?) = object : SettingChangeCallable(key) {
        // Under the SharedPreferences contract, writing a null string removes the key. Setting
        // creferer to null therefore deletes it.
        override fun invoke() = settingsPreferences.edit().putString(key, value).commit()
    }

    /**
     * Builds the about details and stores them in the repository, which is where the aboutInfo
     * getter reads them from.
     */
    private fun getPackageInfo(context: Context) {
        val libMap = mutableMapOf<String, String>().apply {
            // Copies the build-time dependency map into a new mutable map, which is handed to
            // AboutInfo.
            putAll(com.bralevo.middle.BuildConfig.DEPENDENCIES_MAP)
        }
        try {
            val (versionName, versionCode) = AndroidUtils.getVersionInfo(context)
            // Formats a fixed millisecond timestamp rather than the current time. It uses the
            // device's default time zone and locale, so the printed day can differ between zones.
            val lastUpdateDate = SimpleDateFormat("dd/MM/yyyy").format(Date(1741015977276L))
            val aboutInfo = AboutInfo(
                versionName,
                versionCode,
                "",
                lastUpdateDate,
                libMap
            )
            // Set only when the version lookup succeeds. If NameNotFoundException is thrown, the
            // repository keeps whatever value it already had.
            repository.aboutInfo = aboutInfo
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * With no arguments every key passes through. Biometric keys are published with their region
     * prefix, so a caller must pass the prefixed name to receive them.
     */
    override fun observeChanges(vararg types: String): Flow<String> =
        if (types.isEmpty()) sharedFlow else sharedFlow.filter { types.contains(it) }

    override fun onAppLaunched() {
        // Each launch queues a reset of the configure-button flag to false.
        changeSetting(booleanSettingChange(IS_APP_CONFIGURE_BUTTON_CLOSED, false))
    }

    override val aboutInfo: AboutInfo?
        get() = repository.aboutInfo

    override var loginTimer: String
        get() = settingsPreferences.getString(LOGIN_TIMER, "") ?: ""
        set(time) {
            changeSetting(stringSettingChange(LOGIN_TIMER, time))
        }

    override var savedUserName: String
        get() = settingsPreferences.getString(USER_NAME_KEY, "") ?: ""
        set(userName) {
            changeSetting(object : SettingChangeCallable(USER_NAME_KEY) {
                // The remember-me flag is read when the queued write runs, not when the setter is
                // called. If it is false then, nothing is stored and no key is published.
                override fun invoke() = isRememberMeEnabled &&
                    settingsPreferences.edit().putString(USER_NAME_KEY, userName).commit()
            })
        }

    override var login: String
        get() = settingsPreferences.getString(LOGIN, "") ?: ""
        set(login) {
            changeSetting(stringSettingChange(LOGIN, login))
        }

    override var isRememberMeEnabled: Boolean
        get() = settingsPreferences.getBoolean(IS_REMEMBER_ME_ENABLED_KEY, false)
        set(enabled) {
            // Turning remember-me off queues clearing the stored user name before queuing the flag
            // itself.
            if (!enabled) {
                changeSetting(stringSettingChange(USER_NAME_KEY, ""))
            }
            changeSetting(booleanSettingChange(IS_REMEMBER_ME_ENABLED_KEY, enabled))
        }

    override var isServerTimeEnabled: Boolean
        get() = settingsPreferences.getBoolean(IS_SERVER_TIME_ENABLED_KEY,
            repository.configs.licenseeSettings.statusBar.isServerTimeEnabledByDefault)
        set(enabled) {
            changeSetting(booleanSettingChange(IS_SERVER_TIME_ENABLED_KEY, enabled))
        }

    override var gameLimit: Int
        get() = settingsPreferences.getInt(GAME_LIMITS_KEY, -1)
        set(limit) {
            changeSetting(intSettingChange(GAME_LIMITS_KEY, limit))
        }

    override var isGdprVerified: Boolean
        get() = settingsPreferences.getBoolean(IS_GDPR_VERIFIED_KEY, false)
        set(verify) {
            changeSetting(booleanSettingChange(IS_GDPR_VERIFIED_KEY, verify))
        }

    override var isUserPolicyDialogShown: Boolean
        get() = settingsPreferences.getBoolean(IS_USER_POLICY_DIALOG_SHOWN_KEY, false)
        set(shown) {
            changeSetting(booleanSettingChange(IS_USER_POLICY_DIALOG_SHOWN_KEY, shown))
        }

    override var isAgeVerified: Boolean
        get() = settingsPreferences.getBoolean(IS_AGE_VERIFIED_KEY, false)
        set(verify) {
            changeSetting(booleanSettingChange(IS_AGE_VERIFIED_KEY, verify))
        }

    override var cookieUserName: String
        get() = settingsPreferences.getString(USER_NAME_COOKIE_KEY, "") ?: ""
        set(userName) {
            changeSetting(stringSettingChange(USER_NAME_COOKIE_KEY, userName))
        }

    override var isFirstLaunch: Boolean
        get() = settingsPreferences.getBoolean(IS_FIRST_LAUNCH_KEY, true)
        set(isFirstLaunch) {
            changeSetting(booleanSettingChange(IS_FIRST_LAUNCH_KEY, isFirstLaunch))
        }

    /**
     * Created on first read and saved with apply, not through changeSetting, so no key is
     * published. Later reads return the stored value.
     */
    override val generatedDeviceId: String
        get() = settingsPreferences.getString(GENERATED_DEVICE_ID_KEY, "")!!
            .ifEmpty {
                val deviceId = Utils.generateRandomString(64)
                settingsPreferences.edit().putString(GENERATED_DEVICE_ID_KEY, deviceId).apply()
                deviceId
            }

    override var isLeftHanded: Boolean
        get() = settingsPreferences.getBoolean(IS_LEFT_HANDED_KEY, false)
        set(enabled) {
            changeSetting(booleanSettingChange(IS_LEFT_HANDED_KEY, enabled))
        }

    override var isSoundEnabled: Boolean
        get() = settingsPreferences.getBoolean(IS_SOUND_ENABLED_KEY, true)
        set(enabled) {
            changeSetting(booleanSettingChange(IS_SOUND_ENABLED_KEY, enabled))
        }

    override var isQuickGameSwitchingTooltipShown: Boolean
        get() = settingsPreferences.getBoolean(IS_QUICK_GAME_SWITCHING_TOOLTIP_SHOWN, false)
        set(shown) {
            changeSetting(booleanSettingChange(IS_QUICK_GAME_SWITCHING_TOOLTIP_SHOWN, shown))
        }

    override var isFirstSingleAppSelectorShown: Boolean
        get() = settingsPreferences.getBoolean(IS_FIRST_SINGLE_APP_SELECTOR_SHOWN_KEY, false)
        set(shown) {
            changeSetting(booleanSettingChange(IS_FIRST_SINGLE_APP_SELECTOR_SHOWN_KEY, shown))
        }

    override var isAppConfigureButtonClosed: Boolean
        get() = settingsPreferences.getBoolean(IS_APP_CONFIGURE_BUTTON_CLOSED, false)
        set(enabled) {
            changeSetting(booleanSettingChange(IS_APP_CONFIGURE_BUTTON_CLOSED, enabled))
        }

    override var isGameAdvisorTemporaryHidden: Boolean
        get() = settingsPreferences.getBoolean(IS_GAME_ADVISOR_TEMPORARY_HIDDEN, false)
        set(hide) {
            changeSetting(booleanSettingChange(IS_GAME_ADVISOR_TEMPORARY_HIDDEN, hide))
        }

    override var isWifiUpdateOnly: Boolean
        get() = settingsPreferences.getBoolean(IS_WIFI_UPDATE_ONLY, false)
        set(isEnabled) {
            changeSetting(booleanSettingChange(IS_WIFI_UPDATE_ONLY, isEnabled))
        }

    override var autoRemovingPeriod: Int
        get() = settingsPreferences.getInt(AUTO_PERIOD_REMOVE, repository.configs.gamesAutoremovalConfig.defaultValue)
        set(period) {
            changeSetting(intSettingChange(AUTO_PERIOD_REMOVE, period))
        }

    override var autoRemovingStatus: Boolean
        get() = settingsPreferences.getBoolean(AUTO_PERIOD_ENABLE, repository.configs.gamesAutoremovalConfig.defaultStatus)
        set(enabled) {
            changeSetting(booleanSettingChange(AUTO_PERIOD_ENABLE, enabled))
        }

    override var appRegion: String
        get() = settingsPreferences.getString(APP_REGION, "") ?: ""
        set(region) {
            changeSetting(stringSettingChange(APP_REGION, region))
        }

    override var currentLayout: String
        get() = settingsPreferences.getString(CURRENT_LAYOUT, "") ?: ""
        set(value) {
            changeSetting(stringSettingChange(CURRENT_LAYOUT, value))
        }

    // Bound to the wrapper obtained at construction; syncAppRegion updates its key.
    override var needOfferBiometricsLogin by getBiometricsWrapper()::needOfferBiometricsLogin
    /**
     * All nine delegates are initialized after the init block. Because the region does not change
     * during construction, every call returns the same wrapper instance.
     */
    override var isBiometricsOfferDialogShown by getBiometricsWrapper()::isBiometricsOfferDialogShown
    override var areBiometricsEnabled by getBiometricsWrapper()::areBiometricsEnabled
    override var biometricsDisabledExpirationTimeInMillis by getBiometricsWrapper()::biometricsDisabledExpirationTimeInMillis
    override var biometricsReauthenticationTimeInMillis by getBiometricsWrapper()::biometricsReauthenticationTimeInMillis
    override var encryptedPassword by getBiometricsWrapper()::encryptedPassword
    override var biometricsUserString by getBiometricsWrapper()::biometricsUserString
    override var currentBiometricClass by getBiometricsWrapper()::currentBiometricClass
    override val hasCredentialsForBiometrics by getBiometricsWrapper()::hasCredentialsForBiometrics

    /**
     * Kept in memory only and never written to preferences, like the sort maps and
     * defaultSortState below.
     */
    override val mainScreenFiltersState = OptionState()

    /**
     * The custom getters read any key directly. When nothing is stored they return the caller's
     * default, 0, or null, depending on the getter.
     */
    override fun getCustomBool(key: String, default: Boolean): Boolean {
        return settingsPreferences.getBoolean(key, default)
    }

    override fun getCustomInt(key: String): Int {
        return settingsPreferences.getInt(key, 0)
    }

    override fun getCustomLong(key: String): Long {
        return settingsPreferences.getLong(key, 0)
    }

    override fun getCustomString(key: String): String? {
        return settingsPreferences.getString(key, null)
    }

    override fun getCustomStringSet(key: String): Set<String>? {
        return settingsPreferences.getStringSet(key,null)
    }

    /**
     * The custom setters use the same queued write as the typed properties, so observers receive
     * the raw key passed in.
     */
    override fun setCustomValue(key: String, value: String) {
        changeSetting(stringSettingChange(key, value))
    }

    override fun setCustomValue(key: String, value: Boolean) {
        changeSetting(booleanSettingChange(key, value))
    }

    override fun setCustomInt(key: String, value: Int) {
        changeSetting(intSettingChange(key, value))
    }

    override fun setCustomLong(key: String, value: Long) {
        changeSetting(longSettingChange(key, value))
    }

    /**
     * Stores the caller's set through putStringSet and commits it on the write dispatcher.
     */
    private fun stringSetSettingChange(key: String, set: Set<String>) = object : SettingChangeCallable(key) {
        override fun invoke() = settingsPreferences.edit().putStringSet(key, set).commit()
    }

    override fun setCustomStringSet(key: String, value: Set<String>) {
        changeSetting(stringSetSettingChange(key, value))
    }

    override fun removeValue(key: String) {
        // Unlike the setters, removal is applied at once on the calling thread, not queued on
        // writeDispatcher, and no key is published.
        val preferences = settingsPreferences
        preferences.edit().remove(key).apply()
    }

    override var nearbyDevicesPermissionDialogShown: Boolean
        get() = settingsPreferences.getBoolean(NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN_KEY, false)
        set(enabled) {
            changeSetting(booleanSettingChange(NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN_KEY, enabled))
        }

    override var notificationPermissionDialogShown: Boolean
        get() = settingsPreferences.getBoolean(NOTIFICATION_PERMISSION_DIALOG_SHOWN_KEY, false)
        set(enabled) {
            changeSetting(booleanSettingChange(NOTIFICATION_PERMISSION_DIALOG_SHOWN_KEY, enabled))
        }

    override var creferer: String?
        get() = settingsPreferences.getString(CR_REFERER, null)
        set(creferer) {
            changeSetting(stringSettingChange(CR_REFERER, creferer))
        }

    override val openCategoryFeatureSupported: Boolean
        get() = context.resources.getBoolean(R.bool.openCategoryFeature)

    override val allowTrackingActivity: Boolean
        get() = settingsPreferences.getBoolean(GA_OPTIONAL_ALLOWED, false)

    override fun setAllowTrackingActivity(isAllowTrackingActivity: Boolean) {
        changeSetting(booleanSettingChange(GA_OPTIONAL_ALLOWED, isAllowTrackingActivity))
    }

    override val allowTrackingActivityConsentDialogShown: Boolean
        get() = settingsPreferences.getBoolean(GA_OPTIONAL_CONSENT_DIALOG_SHOWN, false)

    override fun setAllowTrackingActivityConsentDialogShown(isShown: Boolean) {
        changeSetting(booleanSettingChange(GA_OPTIONAL_CONSENT_DIALOG_SHOWN, isShown))
    }

    /**
     * Sort state is delegated to the handler built before the init block.
     */
    override fun getSortState(sortType: SortTypeEnum, guid: String?): OptionState =
        gameDetailsSortsConfigHandler.getSortState(sortType, guid)

    override fun getSortType(isSection: Boolean, key: String) =
        SortTypeEnum.getSortType(isSection, repository.configs.gameContent.gameSectionsEnabled, key)

    override fun resetSorting() {
        gameDetailsSortsConfigHandler.resetSorting()
    }

    /**
     * These maps are shared and mutable, keyed by caller-chosen strings, and their contents are
     * lost when the process ends.
     */
    override val categorySortState = HashMap<String, OptionState>()

    override val sectionSortState = HashMap<String, OptionState>()

    override var defaultSortState = OptionState()

    /**
     * These strings are the names stored on disk. Renaming one leaves any existing value under the
     * old name, where it is no longer read.
     */
    companion object {
        private const val IS_FINGERPRINT_OFFER_DIALOG_SHOWN_KEY = "fingerprintOfferDialogShown"
        private const val IS_FINGERPRINT_SHOW_DIALOG_TO_LOGIN_KEY = "showFingerprintDialog"
        private const val IS_REMEMBER_ME_ENABLED_KEY = "isRememberMeEnabled"
        private const val IS_SERVER_TIME_ENABLED_KEY = "isServerTimeEnabled"
        private const val IS_GDPR_VERIFIED_KEY = "gdprVerified"
        private const val IS_USER_POLICY_DIALOG_SHOWN_KEY = "userPolicyShown"
        private const val IS_AGE_VERIFIED_KEY = "ageVerified"
        private const val ARE_FINGERPRINT_ENABLED_KEY = "isFingerprintEnabled"
        private const val CREDENTIALS_SAVED_BY_FINGERPRINT_KEY = "credentialsSavedByFingerprint"
        private const val ENCRYPTED_PASSWORD_KEY = "encryptedPassword"
        private const val IS_SOUND_ENABLED_KEY = "isSoundEnabled"
        private const val IS_FIRST_LAUNCH_KEY = "isFirstLaunch"
        private const val IS_FIRST_SINGLE_APP_SELECTOR_SHOWN_KEY = "isFirstSingleAppSelectorShown"
        private const val GENERATED_DEVICE_ID_KEY = "generatedDeviceId"
        private const val IS_LEFT_HANDED_KEY = "isLeftHanded"
        private const val IS_QUICK_GAME_SWITCHING_TOOLTIP_SHOWN = "isQuickGameSwitchingTooltipShown"
        private const val CURRENT_LAYOUT = "currentLayout"
        private const val LOGIN = "login"
        private const val USER_NAME_KEY = "userName"
        private const val FINGERPRINT_DISABLED_EXPIRATION_TIME_IN_MILLIS_KEY =
            "fingerprintDisabledExpiration"
        private const val FINGERPRINT_REAUTHENTICATION_TIME_IN_MILLIS_KEY =
            "fingerprintReauthenticationTimestamp"
        private const val FINGERPRINT_USER_STRING_KEY = "fingerprintUserString"
        private const val NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN_KEY =
            "NEARBY_DEVICES_PERMISSION_DIALOG_SHOWN"
        private const val NOTIFICATION_PERMISSION_DIALOG_SHOWN_KEY =
            "NOTIFICATION_PERMISSION_DIALOG_SHOWN"
        private const val CR_REFERER = "creferer"
        private const val IS_APP_CONFIGURE_BUTTON_CLOSED = "isAppConfigureButtonClosed"
        private const val IS_GAME_ADVISOR_TEMPORARY_HIDDEN = "isGameAdvisorTemporaryHidden"
        private const val IS_WIFI_UPDATE_ONLY = "wifi_update_only"
        private const val AUTO_PERIOD_REMOVE = "autoPeriodRemove"
        private const val AUTO_PERIOD_ENABLE = "autoPeriodEnable"
        private const val GA_OPTIONAL_CONSENT_DIALOG_SHOWN = "trackActivityConsentDialogShown"
        private const val GA_OPTIONAL_ALLOWED = "trackActivityConsent"
        private const val USER_NAME_COOKIE_KEY = "userNameCookies"
        private const val LOGIN_TIMER = "loginTimer"
        private const val GAME_LIMITS_KEY = "game_limit"
        // The stored region is kept under "stateSelection". Its value also becomes the prefix for
        // every biometric key.
        private const val APP_REGION = "stateSelection"
        private const val CURRENT_BIOMETRIC_CLASS_KEY = "currentBiometricClass"
    }
}
