/*
 * Untyped extension helpers over SharedPreferences that pick the editor or getter call from the
 * runtime type of a value, used by SharedPrefsManager to read, write, copy and clear.
 */
@file:JvmName("SharedPrefsManagerKt")

package com.zennetix.sportsdk.shared_prefs_manager

import android.content.SharedPreferences
import android.util.Log

fun SharedPreferences.clear() {
    edit {
        clear().apply()
    }
}

/**
 * Runs block on a fresh editor and then commits it asynchronously with apply.
 */
fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    block(editor)
    editor.apply()
}

fun SharedPreferences.copyAll(destination: SharedPreferences) {
    all.forEach {
        destination.put(it.key, it.value)
    }
}

/**
 * Scans every entry for an exact key match, so a missing key copies nothing.
 */
fun SharedPreferences.copyKey(key: String, destination: SharedPreferences) {
    all.forEach {
        if (it.key == key) destination.put(it.key, it.value)
    }
}

/**
 * Types such as Double or Set are logged and not written, and null is stored through putString.
 */
fun <T> SharedPreferences.put(key: String, type: T) {
    when (type) {
        null -> edit {
            putString(key, null).apply()
        }
        is String -> edit {
            putString(key, type).apply()
        }
        is Int -> edit {
            putInt(key, type).apply()
        }
        is Boolean -> edit {
            putBoolean(key, type).apply()
        }
        is Float -> edit {
            putFloat(key, type).apply()
        }
        is Long -> edit {
            putLong(key, type).apply()
        }
        else -> Log.e("SharedPrefs PUT", "Unsupported Type: $type")
    }
}

fun SharedPreferences.remove(key: String) {
    edit {
        remove(key).apply()
    }
}

fun <T> SharedPreferences.get(key: String, type: T): Any? =
    when (type) {
        // A null or String probe reads with an empty default, so a missing key yields an empty
        // string rather than null.
        null, is String -> getString(key, "")
        is Int -> getInt(key, 0)
        is Boolean -> getBoolean(key, false)
        is Float -> getFloat(key, 0f)
        is Long -> getLong(key, 0L)
        else -> Log.e("SharedPrefs GET", "Unsupported Type: $type")
    }
