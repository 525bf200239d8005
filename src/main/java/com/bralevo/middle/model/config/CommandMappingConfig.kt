/*
 * Merges command maps: lobby entries go in first, then the requested module's, so a module entry
 * replaces any lobby entry with the same Uri.
 */
package com.bralevo.middle.model.config

import android.net.Uri

fun Map<String, Map<Uri, CallbackUrls>>.get(): Map<Uri, CallbackUrls> {
    return getHtcmdConfig("lobby")
}

fun Map<String, Map<Uri, CallbackUrls>>.getHtcmdConfig(key: String): Map<Uri, CallbackUrls> {
    val resultConfig = mutableMapOf<Uri, CallbackUrls>()
    this["lobby"]?.let {
        resultConfig.putAll(it) // add commands from lobby
    }
    // If neither key exists, the result is a new, empty mutable map.
    if (key != "lobby") {
        this[key]?.let {
            resultConfig.putAll(it) // add commands from module
        }
    }
    return resultConfig
}
