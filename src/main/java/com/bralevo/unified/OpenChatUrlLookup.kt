/*
 * Fetches the live-agent chat URL from the lobby application's middle-layer chat helper.
 */
package com.bralevo.unified

class OpenChatUrlLookup(val lobby: UnifiedLobby) {

    suspend fun fetch() = lobby.application.middleLayer.liveAgentChatHelper.getChatUrl()
}
