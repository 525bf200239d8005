/*
 * Wraps one private SharedPreferences file with typed getters and setters for sound and music
 * switches, tutorial counters, login and language flags, cached strings and a set of stored user
 * ids. Callers usually get the shared instance through the synchronized companion
 * instance(context), which creates it on first use and returns it afterwards. The no-argument
 * constructor leaves prefs null, so every accessor on such an object throws at prefs!!. Some
 * writes use commit(), which writes to disk synchronously on the calling thread, and others use
 * apply(), which updates memory at once and writes to disk in the background.
 */
package com.bralevo.unified.commons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@Suppress("UseCheckOrError")
class AppPreferences {
    /**
     * Leaves prefs null, so any later call on this object fails with a NullPointerException.
     */
    constructor() {}
    constructor(context: Context) {
        // Every instance, whatever Context it was built from, opens the same private file named
        // PREFS.
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    fun isSoundEnabled(): Boolean {
        // Returns true until a value has been stored, so sound starts enabled.
        return prefs!!.getBoolean(SOUND_ENABLED, true)
    }

    @SuppressLint("CommitPrefEdits")
    fun enableSounds(enabled: Boolean) {
        // commit() blocks until the write is on disk, and its success result is ignored.
        prefs!!.edit().putBoolean(SOUND_ENABLED, enabled).commit()
    }

    val isMusicEnabled: Boolean
        get() = prefs!!.getBoolean(MUSIC_ENABLED, true)

    @SuppressLint("CommitPrefEdits")
    fun enableMusic(enabled: Boolean) {
        prefs!!.edit().putBoolean(MUSIC_ENABLED, enabled).commit()
    }

    fun getGameSize(name: String?): Long {
        // The name itself is the key, so game sizes share one key space with the constants below,
        // and an unknown name returns 0.
        return prefs!!.getLong(name, 0)
    }

    fun putGameSize(name: String?, size: Long) {
        prefs!!.edit().putLong(name, size).apply()
    }

    fun getSplashVideoUrl(): String? {
        // Returns an empty string, not null, when no URL has been saved.
        return prefs!!.getString(SPLASH_VIDEO_URL, "")
    }

    fun setSplashVideoUrl(splashVideoUrl: String?) {
        prefs!!.edit().putString(SPLASH_VIDEO_URL, splashVideoUrl).apply()
    }

    val isNeverOfferInsurance: Boolean
        get() {
            if (prefs!!.getBoolean(BLACKJACK_NEVER_OFFER_INSURANCE, false)) {
                return true
            }
            return false
        }

    @SuppressLint("CommitPrefEdits")
    fun setBlackjackNeverOfferInsurance(neverOfferInsurance: Boolean) {
        prefs!!.edit().putBoolean(BLACKJACK_NEVER_OFFER_INSURANCE, neverOfferInsurance).commit()
    }

    val locationCountry: String?
        get() = prefs!!.getString(LOCATION_COUNTRY, null)

    fun saveUserName(username: String?) {
        prefs!!.edit().putString(USER_NAME, username).commit()
    }

    val userName: String?
        get() = prefs!!.getString(USER_NAME, null)

    fun wasWhiteListChecked(): Boolean {
        return prefs!!.getBoolean(WHITE_LIST_WAS_CHECKED, false)
    }

    @SuppressLint("CommitPrefEdits")
    fun whiteListWasChecked() {
        prefs!!.edit().putBoolean(WHITE_LIST_WAS_CHECKED, true).commit()
    }

    fun countryWasDefined(detectedCountry: String?) {
        prefs!!.edit().putString(LOCATION_COUNTRY, detectedCountry).apply()
    }

    fun setAppLanguage(appLanguage: String?) {
        prefs!!.edit().putString(APP_LANGUAGE, appLanguage).apply()
    }

    fun languageWasChosen() {
        prefs!!.edit().putBoolean(LANGUAGE_WAS_CHOSEN, true).apply()
    }

    fun wasLanguageChosen(): Boolean {
        return prefs!!.getBoolean(LANGUAGE_WAS_CHOSEN, false)
    }

    fun isFirstLogin(): Boolean {
        // Returns true until onFirstLogin has run once.
        return prefs!!.getBoolean(IS_FIRST_LOGIN, true)
    }

    fun onFirstLogin() {
        prefs!!.edit().putBoolean(IS_FIRST_LOGIN, false).apply()
    }

    // Counts the showing and allows at most three of them
    fun needToShowBjTutorial(): Boolean {
        // Reading this counts as one showing: with a stored count of 2 it stores 3 and returns
        // true, and the next call sees 3 and returns false.
        val numberOfShowings = prefs!!.getInt(NUMBER_OF_BLACKJACK_TUTORIAL_SHOWINGS, 0)
        if (numberOfShowings >= 3) {
            return false
        }
        // commit() makes sure the incremented count is on disk before the caller shows the
        // tutorial.
        prefs!!.edit().putInt(NUMBER_OF_BLACKJACK_TUTORIAL_SHOWINGS, numberOfShowings + 1).commit()
        return true
    }

    fun resetBlackjackPrefs() {
        // Setting the count back to 0 allows three more showings through needToShowBjTutorial.
        prefs!!.edit().putInt(NUMBER_OF_BLACKJACK_TUTORIAL_SHOWINGS, 0).apply()
    }

    fun resetBC3DPrefs() {
        prefs!!.edit().putInt(NUMBER_OF_BC3D_TUTORIAL_SHOWINGS, 0).apply()
    }

    var isUseServerTime: Boolean
        get() = prefs!!.getBoolean(USE_SERVERTIME, true)
        set(useServerTime) {
            prefs!!.edit().putBoolean(USE_SERVERTIME, useServerTime).commit()
        }

    /**
     * Generic access to any boolean key; the caller chooses the default for a missing key.
     */
    fun isEnabled(key: String?, defValue: Boolean): Boolean {
        return prefs!!.getBoolean(key, defValue)
    }

    fun enable(key: String?, value: Boolean) {
        prefs!!.edit().putBoolean(key, value).commit()
    }

    fun isFacebookUserExist(id: String?): Boolean {
        // The empty default means a missing set never returns null, which is why the !! below
        // cannot fail for that reason.
        val facebookUserIdList = prefs!!.getStringSet(FACEBOOK_USER_ID_LIST, HashSet())
        return facebookUserIdList!!.contains(id)
    }

    fun addFacebookUserId(userId: String) {
        // The set returned by the preferences must not be modified, so a copy is stored
        val facebookUserIdList = HashSet(prefs!!.getStringSet(FACEBOOK_USER_ID_LIST, HashSet())!!)
        // Adding an id that is already stored leaves the set unchanged, but it is still written
        // back.
        facebookUserIdList.add(userId)
        prefs!!.edit().putStringSet(FACEBOOK_USER_ID_LIST, facebookUserIdList).apply()
    }

    fun saveNewVersionNumber(versionName: String?, versionCode: Int): Boolean {
        // For example, versionName "2.1" and versionCode 15 give "2.1(15)".
        val versionNumber: String = String.format("%s(%d)", versionName, versionCode)
        // The empty default makes the first call after install return true.
        val oldVersionNumber: String? = prefs!!.getString(VERSION_NAME, "")
        // The new value is stored before the comparison, so a second call with the same version
        // returns false.
        prefs!!.edit().putString(VERSION_NAME, versionNumber).commit()
        return oldVersionNumber != versionNumber
    }

    var afterLoginPopupLastShowTime: Long
        get() = prefs!!.getLong(AFTER_LOGIN_POPUP_LAST_SHOW_TIME, 0)
        set(lastShowTime) {
            prefs!!.edit().putLong(AFTER_LOGIN_POPUP_LAST_SHOW_TIME, lastShowTime).apply()
        }

    var isPFRAllowed: Boolean
        get() = prefs!!.getBoolean(IS_PFR_ALLOWED, true)
        set(allowed) {
            prefs!!.edit().putBoolean(IS_PFR_ALLOWED, allowed).commit()
        }

    val installerConfigJson: String?
        get() = prefs!!.getString(INSTALLER_CONFIG_JSON, null)

    fun saveInstallerConfigJson(json: String?) {
        prefs!!.edit().putString(INSTALLER_CONFIG_JSON, json).apply()
    }

    companion object {
        const val PREFS: String = "com.bralevo.nativecasino"
        const val SOUND_ENABLED: String = "soundEnabled"
        const val MUSIC_ENABLED: String = "musicEnabled"
        const val SPLASH_VIDEO_URL: String = "splashVideoUrl"
        const val NUMBER_OF_BLACKJACK_TUTORIAL_SHOWINGS: String = "numberOfBjTutorialShowings"
        const val NUMBER_OF_BC3D_TUTORIAL_SHOWINGS: String = "numberOfBC3DTutorialShowings"
        const val BLACKJACK_NEVER_OFFER_INSURANCE: String = "blackjackNeverOfferInsurance"
        const val LOCATION_COUNTRY: String = "locationCountry"
        const val USER_NAME: String = "username"
        const val LANGUAGE_WAS_CHOSEN: String = "languageWasChosen"
        const val WHITE_LIST_WAS_CHECKED: String = "whiteListWasChecked"
        const val IS_FIRST_LOGIN: String = "isfirstlogin"
        const val USE_SERVERTIME: String = "servertime"
        const val APP_LANGUAGE: String = "appLanguage"
        const val FACEBOOK_USER_ID_LIST: String = "facebook_username_list"
        const val VERSION_NAME: String = "versionName"
        const val AFTER_LOGIN_POPUP_LAST_SHOW_TIME: String = "afterLoginPopupLastShowTime"
        const val IS_PFR_ALLOWED: String = "isPFRAllowed"
        const val INSTALLER_CONFIG_JSON: String = "INSTALLER_CONFIG_JSON"

        @SuppressLint("StaticFieldLeak")
        private var sInstance: AppPreferences? = null
        @Synchronized
        fun instance(context: Context): AppPreferences {
            var preferences = sInstance
            if (preferences == null) {
                preferences = AppPreferences(context)
                sInstance = preferences
            }
            return preferences
        }
    }

    /**
     * Set only by the Context constructor.
     */
    private var prefs: SharedPreferences? = null
}
