/*
 * Stores the pending TrackerEvent list as one JSON string under a single SharedPreferences key.
 * put overwrites the whole list, get returns an empty list when nothing is stored, and clear
 * removes the key. Writes use apply, so they reach disk asynchronously. Sealed types are read and
 * written through SealedClassTypeAdapter.
 */
package com.bralevo.middle.analytics.pt

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.generic.SealedClassTypeAdapter
import org.json.JSONArray

class BralevoTrackerCache(
    private val sharedPreferences: SharedPreferences) {

    private val key = "BralevoTrackerCache"

    fun get(): List<TrackerEvent> {
        val type = object : TypeToken<List<TrackerEvent>>() {}.type
        // When the key is missing, the default "[]" yields an empty list.
        return gson.fromJson<List<TrackerEvent>>(sharedPreferences.getString(key, JSONArray().toString()), type)!!
    }

    fun clear() {
        sharedPreferences.edit().remove(key).apply()
    }

    fun put(data: List<TrackerEvent>) {
        val jsonString = gson.toJson(data)
        sharedPreferences.edit().putString(key, jsonString).apply()
    }

    /**
     * A new Gson instance is built on every access.
     */
    private val gson: Gson
        get() {
            // Types with sealed subclasses go to SealedClassTypeAdapter; all other types fall back
            // to Gson's normal adapter.
            return GsonBuilder().registerTypeAdapterFactory(object : TypeAdapterFactory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> =
                    if (type.rawType.kotlin.sealedSubclasses.any()) {
                        SealedClassTypeAdapter<T>(type.rawType.kotlin as KClass<Any>, gson) as TypeAdapter<T>
                    } else {
                        // Passing this factory to getDelegateAdapter skips it, so the lookup does
                        // not return to this same factory.
                        gson.getDelegateAdapter(this, type)
                    }
            }).create()
        }
}
