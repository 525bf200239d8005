/*
 * Waits for an ExtendedGameAdvisorResponse and clears the handlers for that type. It parses the
 * advisorTabs JSON with Gson into GameAdvisorData and then resumes the waiting continuation,
 * either with the parsed data or with the JSON parse exception.
 */
package com.bralevo.middle.ums

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.middle.model.gameadvisor.GameAdvisorData
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess

import kotlin.coroutines.Continuation

internal class GameAdvisorHandler(private val networkManager: NCNetworkManager, private val subscriber: Continuation<GameAdvisorData>) : IEventHandler<ExtendedGameAdvisorResponse> {
    override fun onEvent(response: ExtendedGameAdvisorResponse) {
        // Handlers are cleared before parsing, so none stays registered even when the parse fails.
        networkManager.clearMessageHandlers(ExtendedGameAdvisorResponse::class.java)

        val gson = Gson()
        try {
            val data = gson.fromJson(response.data.advisorTabs, GameAdvisorData::class.java)
            subscriber.onSuccess(data)
        } catch (e: JsonParseException) {
            subscriber.onError(e)
        }
    }
}
