package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Game ready to take platform messages (message 0064): the platform answers with its launch settings.
 * @param iD is the id of the message.
 */
class OnGameReadyTakePlatformMessage(iD: Long) : PlatformMessage(iD) {

    override fun execute(platform: ClientPlatform) {
        platform.onGameReadyTakeMessage()
    }

}
