/*
 * Decodes the Game_UI_Config section of a parsed config object into GameUiConfig on each call,
 * turning that section back into JSON text first.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.GameUiConfig
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class GameUiConfigDeferredLambda(private val jsonObjectConfig: JSONObject) {

    operator fun invoke(): GameUiConfig? {
        // A missing key makes get throw JSONException instead of returning null.
        val gameUiConfig = jsonObjectConfig["Game_UI_Config"]
        val configAdapter = ConfigJsonParser.moshi.adapter<GameUiConfig>(
            GameUiConfig::class.java, Util.NO_ANNOTATIONS
        )
        return configAdapter.fromJson(gameUiConfig.toString())
    }
}
