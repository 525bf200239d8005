/*
 * Rewrites a style JSON document by replacing "$name" string values with entries looked up in its
 * basicStyles "colors" and "color_references" maps, then returns the result as a compact JSON
 * string. processReferences builds the lookup map first, then replaceReferences walks every nested
 * object, including basicStyles itself, and checkReference follows chains of references. Only
 * after all references are resolved does replaceColors copy the reference entries into "colors".
 */
package com.zennetix.sportsdk.repository.json

import com.google.gson.JsonObject

class JsonReferencesProcessorImpl : JsonReferencesProcessor {

    val gson: com.google.gson.Gson = com.google.gson.Gson()

    override fun processReferences(json: String): String {
        val jsonElement = com.google.gson.JsonParser.parseString(json)

        val basicStyles = jsonElement.asJsonObject.getAsJsonObject("basicStyles")

        val coloursType = object : com.google.gson.reflect.TypeToken<HashMap<String, com.google.gson.JsonElement>>() {}.type

        val fullMap = mutableMapOf<String, com.google.gson.JsonElement>()
        // References win over plain colors on a key clash because they are put second; a missing
        // "colors" or "color_references" member makes fromJson return null and is skipped.
        gson.fromJson<Map<String, com.google.gson.JsonElement>?>(basicStyles.get("colors"), coloursType)?.let { fullMap.putAll(it) }
        gson.fromJson<Map<String, com.google.gson.JsonElement>?>(basicStyles.get("color_references"), coloursType)?.let { fullMap.putAll(it) }

        // Resolution runs before the merge, so entries inside color_references are resolved too
        // before they are copied into colors.
        replaceReferences(jsonElement.asJsonObject, fullMap)

        replaceColors(basicStyles)

        // The tree is edited in place, so serializing the same root returns all replacements.
        return jsonElement.asJsonObject.toString()
    }

    fun replaceColors(basicStyles: JsonObject) {
        if (basicStyles.get("color_references") is JsonObject){
            // A missing "colors" member is added, so the references still become colors.
            if (basicStyles.get("colors") !is JsonObject) basicStyles.add("colors", JsonObject())
            // Keys already in colors are overwritten by the reference entry with the same name.
            basicStyles.get("color_references").asJsonObject.entrySet().forEach { (key, value) ->
                basicStyles.get("colors").asJsonObject.add(key, value)
            }
        }
    }

    fun replaceReferences(jsonObject: com.google.gson.JsonObject, fullMap: Map<String, com.google.gson.JsonElement>) {
        jsonObject.entrySet().forEach { entry ->
            when {
                // Arrays and JSON nulls match neither branch, so their contents are left
                // unchanged.
                entry.value is JsonObject -> replaceReferences(
                    entry.value as JsonObject,
                    fullMap
                )
                entry.value.isJsonPrimitive -> {
                    val value = entry.value.asString
                    if (value.contains("$")) {
                        // The first character is dropped, so "$primary" looks up the key
                        // "primary".
                        val key = value.substring(1)
                        // An unknown key leaves the original string in place.
                        fullMap[key]?.let {
                            entry.setValue(it)
                            // For example, if "primary" maps to "$blue" and "blue" maps to
                            // "#0000FF", the entry ends as "#0000FF".
                            checkReference(entry, fullMap)
                        }
                    }
                }
            }
        }
    }

    // Replaces a "$name" reference with its value and keeps resolving while the result is itself a reference.
    fun checkReference(
        entry: MutableMap.MutableEntry<String, com.google.gson.JsonElement>,
        fullMap: Map<String, com.google.gson.JsonElement>
    ) {
        // A reference that resolves to an object has its own nested references resolved with the
        // same map.
        if (entry.value is JsonObject) {
            replaceReferences(
                entry.value as JsonObject,
                fullMap
            )
        } else if (entry.value.isJsonPrimitive) {
            val value = entry.value.asString
            if (value.contains("$")) {
                val key = value.substring(1)
                fullMap[key]?.let {
                    entry.setValue(it)
                    checkReference(
                        entry,
                        fullMap
                    )
                }
            }
        }
    }
}
