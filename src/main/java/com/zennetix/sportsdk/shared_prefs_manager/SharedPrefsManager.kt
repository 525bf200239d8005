/*
 * Wraps one app preferences store behind SharedPrefsInterface, choosing at construction, through
 * useEncryptedPrefs, either the default preferences or an EncryptedSharedPreferences file. Each
 * store is created lazily, so nothing is opened until first use. Most reads and writes go to the
 * chosen store through the untyped helpers in SharedPrefsManagerKt. containsInPrefsType, copy, and
 * remove with an explicit type reach either store directly, which lets a caller move a key between
 * them.
 */
package com.zennetix.sportsdk.shared_prefs_manager

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SharedPrefsManager(val context: Context, private val useEncryptedPrefs: Boolean = false) : SharedPrefsInterface {

    // region INITIALIZATION

    private val encryptedPrefsName = "ENCRYPTED_PREFS_NAME"

    /**
     * Built on first access, and that happens whenever the encrypted store is touched, including
     * from containsInPrefsType or copy even when useEncryptedPrefs is false.
     */
    private val masterKey by lazy {
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    /**
     * Fixed for the life of this instance, so switching stores needs a new manager.
     */
    private val sharedPrefs by lazy { if (useEncryptedPrefs) encryptedSharedPrefs else defaultSharedPrefs }

    private val encryptedSharedPrefs by lazy {
        EncryptedSharedPreferences.create(
            context,
            encryptedPrefsName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private val defaultSharedPrefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    // endregion

    // region CRUD

    override fun containsInPrefsType(key: SharedPrefKeys): SharedPrefType {
        // The default store is checked first, so a key present in both stores reports DEFAULT.
        return when {
            defaultSharedPrefs.contains(key.stringName) -> SharedPrefType.DEFAULT
            encryptedSharedPrefs.contains(key.stringName) -> SharedPrefType.ENCRYPTED
            else -> SharedPrefType.NONE
        }
    }

    /**
     * Copies the single key's value without removing it from the source, and a key absent from the
     * source leaves the destination unchanged.
     */
    override fun copy(toEncrypted: Boolean, key: SharedPrefKeys) {
        if (toEncrypted) {
            defaultSharedPrefs.copyKey(key.stringName, encryptedSharedPrefs)
        }
        else {
            encryptedSharedPrefs.copyKey(key.stringName, defaultSharedPrefs)
        }
    }

    /**
     * Only the runtime type of the type argument picks the getter, and its value is not used as a
     * default; for example, passing 5 calls getInt with default 0.
     */
    override fun <T> get(key: SharedPrefKeys, type: T): Any? =
        sharedPrefs.get(key.stringName, type)
    override fun clear() {
        sharedPrefs.clear()
    }

    override fun contains(key: SharedPrefKeys): Boolean {
        return sharedPrefs.contains(key.stringName)
    }

    override fun getString(key: SharedPrefKeys, default: String?): String? = sharedPrefs.getString(key.stringName, default)

    override fun getLong(key: SharedPrefKeys, default: Long): Long = sharedPrefs.getLong(key.stringName, default)

    override fun getInt(key: SharedPrefKeys, default: Int): Int = sharedPrefs.getInt(key.stringName, default)

    override fun getBoolean(key: SharedPrefKeys, default: Boolean): Boolean = sharedPrefs.getBoolean(key.stringName, default)

    override fun getFloat(key: SharedPrefKeys, default: Float): Float = sharedPrefs.getFloat(key.stringName, default)

    override fun getStringSet(key: SharedPrefKeys): MutableSet<String>? = sharedPrefs.getStringSet(key.stringName, null)

    override fun <T> put(key: SharedPrefKeys, type: T) {
        sharedPrefs.put(key.stringName, type)
    }

    /**
     * A null or NONE prefType removes the key from the active store chosen by useEncryptedPrefs.
     */
    override fun remove(key: SharedPrefKeys, prefType: SharedPrefType?) {
        when (prefType) {
            SharedPrefType.ENCRYPTED -> encryptedSharedPrefs.remove(key.stringName)
            SharedPrefType.DEFAULT -> defaultSharedPrefs.remove(key.stringName)
            else -> sharedPrefs.remove(key.stringName)
        }
    }

    override fun putStringSet(key: SharedPrefKeys, set: Set<String>?) {
        sharedPrefs.edit().putStringSet(key.stringName, set).apply()
    }

    // endregion
}
