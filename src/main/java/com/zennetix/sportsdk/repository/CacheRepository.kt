/*
 * Stores one Config as Gson JSON under a single key in encrypted shared preferences and reads it
 * back for the Repository callback. Each read and write reopens the preferences through
 * getSharedPrefs, so no handle is kept between calls.
 */
package com.zennetix.sportsdk.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.zennetix.sportsdk.repository.data.Config
import com.google.gson.Gson

class CacheRepository : Repository {

    /**
     * Calls back once and synchronously: FinalConfigResult when a stored config parses to a
     * non-null value, otherwise ErrorConfigResult.
     */
    override suspend fun getConfigs(context: Context, function: (Repository.ConfigsResult) -> Unit) {
        val configs = getConfigs(context)

        configs?.let {
            function.invoke(Repository.ConfigsResult.FinalConfigResult(it))
        } ?: function.invoke(Repository.ConfigsResult.ErrorConfigResult())
    }

    fun getSharedPrefs(context: Context): SharedPreferences {
        val alias = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        return EncryptedSharedPreferences.create(
            context,
            SHARED_PREFS_NAME,
            alias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    suspend fun setConfigs(context: Context, config: Config) {
        getSharedPrefs(context).edit().putString(CONFIG_KEY, Gson().toJson(config)).apply()
    }

    fun clearConfigs(context: Context) {
        // Writes an empty string instead of removing the key, so contains(CONFIG_KEY) in
        // getConfigs is still true after clearing.
        getSharedPrefs(context).edit().putString(CONFIG_KEY, "").apply()
    }

    fun getConfigs(context: Context): Config? {
        val sharedPrefs = getSharedPrefs(context)
        // The key check separates never-stored from stored; only a stored value reaches Gson.
        return if (sharedPrefs.contains(CONFIG_KEY))
            Gson().fromJson(sharedPrefs.getString(CONFIG_KEY, ""), Config::class.java)
        else
            null
    }

    companion object {
        const val SHARED_PREFS_NAME = "prefs_config"

        const val CONFIG_KEY = "config"
    }
}
