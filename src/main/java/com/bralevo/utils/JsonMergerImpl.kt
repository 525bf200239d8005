package com.bralevo.utils

import com.bralevo.middle.configmanager.JsonMerger
import org.json.JSONObject

/**
 * Deep merge of JSON objects: an object value is merged into the object of the same key, any other
 * value (arrays included) replaces the one before it. Keys keep the order of their first
 * appearance.
 */
class JsonMergerImpl : JsonMerger {

    override fun merge(base: String, other: String): String = when {
        base.isBlank() -> other
        other.isBlank() -> base
        else -> JSONObject(base).apply { mergeWith(JSONObject(other)) }.toString()
    }

    private fun JSONObject.mergeWith(other: JSONObject) {
        other.keys().forEach { key ->
            val value = other.get(key)
            val current = opt(key)
            if (value is JSONObject && current is JSONObject) {
                current.mergeWith(value)
            } else {
                put(key, value)
            }
        }
    }
}
