/*
 * Turns an initialization response into Gson JSON; callers must run registerTypeAdapter on their
 * GsonBuilder first. The serializer lets reflection write version and _type, which omits the
 * transient features, isMute and level, then adds a features array it builds from those three.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

internal class InitializationResponse(
    @SerializedName("version") val version: String,
    @Transient val features: List<String>,
    @Transient val isMute: Boolean,
    @Transient val level: Int = 100
) {
    companion object {

        fun registerTypeAdapter(builder: GsonBuilder) {
            builder.registerTypeAdapter(InitializationResponse::class.java, JsonSerializer<InitializationResponse> { src, _, _ ->
                val featuresArray = JsonArray()
                src.features.forEach {
                    // Matching ignores case, but the pair is always written with lowercase
                    // "sound".
                    if (it.equals("sound", true)) {
                        // "sound" is sent as a pair of the feature name and its mute/level settings
                        JsonArray().also {
                            it.add("sound")
                            it.add(JsonObject().apply {
                                addProperty("mute", src.isMute)
                                addProperty("level", src.level)
                            })
                        }.let {
                            featuresArray.add(it)
                        }
                    } else if (!it.equals("gamechange", true)) {
                        // Other names pass through as plain strings, except "gamechange" in any
                        // case, which is dropped; e.g. ["Sound","GameChange","x"] with isMute
                        // false and level 100 gives [["sound",{"mute":false,"level":100}],"x"].
                        featuresArray.add(it)
                    }
                }
                // A fresh Gson has no adapter for this class, so this uses reflection rather than
                // calling back into this serializer.
                val dst = Gson().toJsonTree(src).asJsonObject
                dst.apply {
                    add("features", featuresArray)
                }
            })
        }
    }

    @SerializedName("_type")
    val type = "ucip.basic.w2gInitializationResponse"
}
