/*
 * Reads the Game_Content section out of a JSON object that has already been parsed, and decodes it
 * into GameContentConfig on each call.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.GameContentConfig
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class GameContentDeferredLambda(private val jsonObjectConfig: JSONObject) {

    operator fun invoke(): GameContentConfig? {
        // JSONObject's get throws JSONException when this key is absent; it does not return null.
        val gameContentJSON = jsonObjectConfig["Game_Content"]
        val configAdapter = ConfigJsonParser.moshi.adapter<GameContentConfig>(
            GameContentConfig::class.java, Util.NO_ANNOTATIONS
        )
        return configAdapter.fromJson(gameContentJSON.toString())
    }
}
