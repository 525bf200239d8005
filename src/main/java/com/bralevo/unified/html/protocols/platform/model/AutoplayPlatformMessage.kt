package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Autoplay started or stopped.
 *
 * This message is sent to notify that autoplay has started. started variable is true.
 *
 * This message is sent to notify that autoplay has stopped. started variable is false.
 * @property started is true when the autoplay has started, and it's false when the autoplay has stopped.
 * @constructor Creates an [PlatformMessage] with specific values for a [AutoplayPlatformMessage] message.
 * @param iD is the id of the message.
 */
class AutoplayPlatformMessage(iD: Long) : PlatformMessage(iD) {
    /**
     * Gson sets this from the JSON; when the field is missing it stays false and is read as
     * stopped.
     */
    var started: Boolean = false

    override fun execute(platform: ClientPlatform) {
        platform.onAutoPlay(started)
    }

}
