/*
 * Moshi-mapped chat settings; both JSON properties are optional and default to null.
 */
package com.bralevo.unified.commons.model

import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.features.liveagentchat.LiveAgentChatConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatConfig(
    // raw value of the JSON "type" property
    @param:Json(name = "type") val typeVal: ChatType? = null,
    @param:Json(name = "liveagent_chat_config") val liveAgentChatConfig: LiveAgentChatConfig? = null
) {
    /**
     * An absent or null type reads as ChatType.NONE, so callers never get null here.
     */
    val type get() = typeVal ?: ChatType.NONE
}
