/*
 * Decodes the Lobby_Common section of a parsed config object into LobbyCommonStyles on each call;
 * the section goes back to JSON text because Moshi reads strings, not JSONObject.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class LobbyCommonStylesDeferredLambda(private val jsonObjectConfig: JSONObject) {

    operator fun invoke(): LobbyCommonStyles? {
        val lobbyCommonJSON = jsonObjectConfig["Lobby_Common"]
        val configAdapter = ConfigJsonParser.moshi.adapter<LobbyCommonStyles>(
            LobbyCommonStyles::class.java, Util.NO_ANNOTATIONS
        )
        return configAdapter.fromJson(lobbyCommonJSON.toString())
    }
}
