package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Play for real (message 0010): the player asks to switch the game from fun to real money.
 * @param iD is the id of the message.
 */
class PlayForRealRequest(iD: Long) : PlatformMessage(iD) {

    override fun execute(platform: ClientPlatform) {
        platform.onPlayForReal()
    }

}
