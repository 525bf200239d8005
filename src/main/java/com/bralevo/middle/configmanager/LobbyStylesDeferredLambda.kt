/*
 * Decodes the Lobby_Layout section of a parsed config object into LobbyStyles on each call, using
 * the shared Moshi instance with no qualifier annotations.
 */
package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.lobby.LobbyStyles
import com.squareup.moshi.internal.Util
import org.json.JSONObject

class LobbyStylesDeferredLambda(private val jsonObjectConfig: JSONObject) {

    operator fun invoke(): LobbyStyles? {
        val lobbyConfigJSON = jsonObjectConfig["Lobby_Layout"]
        val configAdapter = ConfigJsonParser.moshi.adapter<LobbyStyles>(
            LobbyStyles::class.java, Util.NO_ANNOTATIONS
        )
        return configAdapter.fromJson(lobbyConfigJSON.toString())
    }
}
