/*
 * Persists game UI flags and two JSON-encoded maps in a private SharedPreferences file. Window
 * session ids are kept as a Gson-serialized string-to-string map, and local storage values are
 * kept as an org.json object. Each mutator reads the whole stored map, changes one entry and
 * writes the whole map back. Flags fall back to false or an empty string when absent.
 */
package com.bralevo.game

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bralevo.unified.commons.GamePreferences

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

internal class GamePreferencesImpl(context: Context) : GamePreferences {

    companion object {
        private const val PREFS_FILE_NAME = "com.bralevo.GamePreferences"

        private const val KEY_DO_NOT_SHOW_AGAIN_EXIT_DIALOG = "exit_dialog_key"
        private const val KEY_CHEAT = "cheat"

        // Window sessions
        private const val KEY_PREF_WINDOW_SESSION_ID_MAP = "window_session_id_map"

        //LocalStorage
        private const val KEY_LOCAL_STORAGE_MAP = "LOCAL_STORAGE_MAP"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)

    private val gson: Gson = Gson()

    override fun getNotShowExitDialogAgain(): Boolean {
        return prefs.getBoolean(KEY_DO_NOT_SHOW_AGAIN_EXIT_DIALOG, false)
    }

    override fun setNotShowExitDialogAgain(isTrue: Boolean) {
        prefs.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN_EXIT_DIALOG, isTrue).apply()
    }

    override fun getCheat(): String {
        return prefs.getString(KEY_CHEAT, "") ?: ""
    }

    override fun setCheat(cheat: String) {
        prefs.edit().putString(KEY_CHEAT, cheat).apply()
    }

    override fun saveWindowSessionId(gameId: String, windowSessionId: String) {
        val map = getWindowSessionIdMap()
        // Overwrites any earlier session id for the same game, and the write is asynchronous
        // through apply.
        map[gameId] = windowSessionId
        prefs.edit().putString(KEY_PREF_WINDOW_SESSION_ID_MAP, gson.toJson(map)).apply()
    }

    override fun getWindowSessionIds(): Map<String, String> {
        return getWindowSessionIdMap()
    }

    override fun removeWindowSessionIds() {
        prefs.edit().remove(KEY_PREF_WINDOW_SESSION_ID_MAP).apply()
    }

    override fun removeWindowSessionId(gameId: String) {
        val map = getWindowSessionIdMap()
        if (map.containsKey(gameId)) {
            map.remove(gameId)
        }
        // The map is rewritten even when gameId was absent. If nothing was ever saved, this stores
        // an empty JSON object.
        prefs.edit().putString(KEY_PREF_WINDOW_SESSION_ID_MAP, gson.toJson(map)).apply()
    }

    private fun getWindowSessionIdMap(): MutableMap<String, String> {
        return prefs.getString(KEY_PREF_WINDOW_SESSION_ID_MAP, null)?.let {
            // If parsing yields null, the elvis falls back to a new empty HashMap, the same as
            // when no map is stored.
            gson.fromJson(it, object : TypeToken<MutableMap<String, String>>() {}.type) as MutableMap<String, String>?
        } ?: HashMap()
    }

    override fun saveLocalStorageValue(key: String, value: String) {
        val localStorageMap = loadAllLocalStorageValuesMap()
        localStorageMap[key] = value
        // Each map entry becomes a string property of the JSON object.
        val json = JSONObject(localStorageMap)
        val editor = prefs.edit()
        // The removal is committed synchronously on its own. The same editor then writes the new
        // JSON with a second blocking commit.
        editor.remove(KEY_LOCAL_STORAGE_MAP).commit()
        editor.putString(KEY_LOCAL_STORAGE_MAP, json.toString())
        editor.commit()
    }

    /**
     * Returns the raw JSON text, defaulting to "{}" when nothing is stored.
     */
    override fun getLocalStorageValues(): String = prefs.getString(KEY_LOCAL_STORAGE_MAP, JSONObject().toString()) ?: ""

    private fun loadAllLocalStorageValuesMap(): MutableMap<String, String> {
        val indexMap: MutableMap<String, String> = HashMap()
        // An absent value defaults to an empty JSON object, so the loop below runs zero times.
        val jsonObject = prefs.getString(KEY_LOCAL_STORAGE_MAP, JSONObject().toString())
        try {
            val json = JSONObject(jsonObject)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.getString(key)
                indexMap[key] = value
            }
        } catch (e: JSONException) {
            // Malformed stored JSON is only logged. The returned map holds whatever was copied
            // before the exception, possibly nothing, and saveLocalStorageValue then overwrites
            // storage with it.
            e.printStackTrace()
        }
        return indexMap
    }
}
