package com.zennetix.sportsdk.repository.json

import org.json.JSONObject

interface JsonReferencesProcessor {
    /**
     * Returns the json with its "$name" references replaced by the values they name.
     */
    fun processReferences(json: String): String
}

/**
 * A copy of this object with other merged in: objects present in both are merged key by key, any other value of
 * other replaces this one's.
 */
fun JSONObject.mergeWith(other: JSONObject): JSONObject {
    val merged = JSONObject(toString())
    other.keys().forEach { key ->
        val value = other.get(key)
        val current = merged.opt(key)
        merged.put(key, if (current is JSONObject && value is JSONObject) current.mergeWith(value) else value)
    }
    return merged
}
