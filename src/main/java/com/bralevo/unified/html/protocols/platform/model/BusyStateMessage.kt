package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Game busy state (message 0303): sent when the game starts or ends a round.
 * @param iD is the id of the message.
 */
class BusyStateMessage(iD: Long) : PlatformMessage(iD) {
    /**
     * True while the game is busy (a round is running).
     */
    var busy: Boolean = false

    override fun execute(platform: ClientPlatform) {
        platform.onGameBusy(busy)
    }

}
