/*
 * Persists one UserData record as JSON under SharedPrefKeys.USER_DATA and reads it back, and every
 * accessor goes through fetch. Reading tries the current format first. It falls back to the legacy
 * format when Gson reports a syntax error, and then to a UserData with empty login details.
 * transferFromOldSharedPrefsToNewIfNeeded moves an existing record from the default store into the
 * encrypted one.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import android.content.Context
import android.util.Log

import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefType
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

class UserDataManager(val context: Context) {

    private val prefsManager = SharedPrefsManager(context, useEncryptedPrefs = true)

    /* USER DATA STORE/RETRIEVE METHODS */

    fun save(data: UserData) {
        // Saving uses a plain Gson instance, while fetch reads with CustomDeserializer registered.
        prefsManager.put(SharedPrefKeys.USER_DATA, Gson().toJson(data))
    }

    fun fetch(): UserData {
        val jsonInPrefs = prefsManager.getString(SharedPrefKeys.USER_DATA, null)
        // A missing key yields a null string, which Gson parses to null, so the elvis fallback
        // returns an empty record instead of throwing. Only JsonSyntaxException is caught here.
        return try {
            GsonBuilder()
                .registerTypeAdapter(UserData::class.java, CustomDeserializer<UserData>())
                .create()
                .fromJson(jsonInPrefs, UserData::class.java)
                ?: UserData(LoginDetails("", ""))
        } catch (e: JsonSyntaxException) {
            Log.e("UserData", "Json Syntax Error: ${e.message}")
            val safeJson = jsonInPrefs ?: ""
            fetchLegacyUserData(
                json = safeJson,
            )
        }
    }

    fun fetchLegacyUserData(json: String): UserData {
        return try {
            val legacyUserData = GsonBuilder()
                .registerTypeAdapter(UserDataLegacyVersion::class.java, CustomDeserializer<UserDataLegacyVersion>())
                .create()
                .fromJson(json, UserDataLegacyVersion::class.java)
                ?: UserDataLegacyVersion(LoginDetails("", ""))

            // Copies every shared field and drops pickerShown, which the current format does not
            // carry.
            UserData(
                loginDetails = legacyUserData.loginDetails,
                loginMethod = legacyUserData.loginMethod,
                pin = legacyUserData.pin,
                lockPattern = legacyUserData.lockPattern,
            )
        } catch (e: JsonSyntaxException) {
            Log.e("UserData", "Json Syntax Error LEGACY: ${e.message}")
            UserData(LoginDetails("", ""))
        }
    }

    @JvmName(name = "userData")
    fun userData() = fetch()

    @JvmName(name = "loginDetails")
    fun loginDetails() = fetch().loginDetails

    @JvmName(name = "loginMethod")
    fun loginMethod() = fetch().loginMethod

    @JvmName(name = "pinDetails")
    fun pinDetails() = fetch().pin

    @JvmName(name = "lockPatternDetails")
    fun lockPatternDetails() = fetch().lockPattern

    fun updateUserData(userData: UserData) = save(userData)

    fun transferFromOldSharedPrefsToNewIfNeeded() {
        val userDataPrefKey = SharedPrefKeys.USER_DATA
        if (prefsManager.containsInPrefsType(key = userDataPrefKey) == SharedPrefType.DEFAULT) {
            // The copy runs first, so the default-store entry is removed only after copy has
            // returned.
            prefsManager.copy(toEncrypted = true, key = userDataPrefKey)
            prefsManager.remove(key = userDataPrefKey, prefType = SharedPrefType.DEFAULT)
        }
    }
}
