package com.bralevo.middle.features.chat

/**
 * Which chat the lobby opens: none, the brand's own, the live agent or an external page.
 */
enum class ChatType {
    NONE,
    BRALEVO,
    LIVE_AGENT,
    EXTERNAL
}
