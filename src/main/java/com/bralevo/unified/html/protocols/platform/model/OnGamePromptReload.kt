package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Prompt reload (message 0070): the game asks to be reloaded.
 * @param iD is the id of the message.
 */
class OnGamePromptReload(iD: Long) : PlatformMessage(iD) {

    override fun execute(platform: ClientPlatform) {
        platform.onGamePromptReload()
    }

}
