package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Game log out (message 0041): the game asks to end the session and close.
 * @param iD is the id of the message.
 */
class GameLogOut(iD: Long) : PlatformMessage(iD) {

    override fun execute(platform: ClientPlatform) {
        platform.onGameLogOut()
    }

}
