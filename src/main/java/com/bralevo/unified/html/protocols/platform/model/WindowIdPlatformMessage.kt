package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Window id (message 0304): the game tells the id of its window.
 * @param iD is the id of the message.
 */
class WindowIdPlatformMessage(iD: Long) : PlatformMessage(iD) {
    /**
     * The id of the game window, kept by the lobby; may be null.
     */
    var windowId: String? = null

    override fun execute(platform: ClientPlatform) {
        platform.saveWindowId(windowId)
    }

}
