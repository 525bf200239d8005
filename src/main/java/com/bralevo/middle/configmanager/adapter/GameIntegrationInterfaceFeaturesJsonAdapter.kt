/*
 * Turns a JSON array into a GameIntegrationInterfaceFeatures. Each scalar entry is stringified
 * into simpleFeatures, and each nested array adds its scalar entries to priorityFeatures. Writing
 * emits nothing, so this adapter is read-only.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.unified.commons.model.GameIntegrationInterfaceFeatures
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object GameIntegrationInterfaceFeaturesJsonAdapter : JsonAdapter<GameIntegrationInterfaceFeatures>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: GameIntegrationInterfaceFeatures?) {
        // do nothing
    }


    @FromJson
    override fun fromJson(reader: JsonReader): GameIntegrationInterfaceFeatures {
        val gameIntegrationInterfaceFeatures = GameIntegrationInterfaceFeatures()
        // readJsonValue consumes the whole value as lists, maps, Strings, Doubles, Booleans or
        // null, so a number 1 becomes "1.0" once stringified below.
        val jsonDataStructure = reader.readJsonValue()
        // Only a top-level array is accepted; anything else throws IllegalArgumentException with
        // the value in its message.
        require(jsonDataStructure is List<*>) {
            "Unexpected jsonValue $jsonDataStructure"
        }

        jsonDataStructure.forEach {
            // For example, ["a", ["b", "c"]] gives simpleFeatures ["a"] and adds ["b", "c"] to
            // priorityFeatures.
            if (it is List<*>) {
                val priorityFeatureList = mutableListOf<String>()
                // Within a nested array only scalars are kept; deeper arrays and objects are
                // dropped silently.
                it.forEach { priorityFeature ->
                    if (priorityFeature !is List<*> && priorityFeature !is Map<*, *>) {
                        priorityFeatureList += "$priorityFeature"
                    }
                }
                // A nested array with no scalars left, such as [] or [[1]], contributes nothing.
                if (priorityFeatureList.isNotEmpty()) {
                    gameIntegrationInterfaceFeatures.priorityFeatures += priorityFeatureList
                }
            } else gameIntegrationInterfaceFeatures.simpleFeatures += "$it"
        }

        return gameIntegrationInterfaceFeatures
    }



}
