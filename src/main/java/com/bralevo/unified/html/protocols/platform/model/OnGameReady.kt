package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Game ready (message 0060): the game has loaded and can be shown.
 * @param iD is the id of the message.
 */
class OnGameReady(iD: Long) : PlatformMessage(iD) {

    override fun execute(platform: ClientPlatform) {
        platform.showGameReady()
    }

}
