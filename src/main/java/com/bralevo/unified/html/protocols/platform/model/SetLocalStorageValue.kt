package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Set local storage values.
 *
 * This message is sent to notify about the local storage values.
 * @property frameName is the player Id information.
 * @property key is the key used for the local storage.
 * @property value is the value of the information used for the local storage.
 * @constructor Creates an [PlatformMessage] with specific values for a [SetLocalStorageValue] message.
 * @param iD is the id of the message.
 */
class SetLocalStorageValue(iD: Long) : PlatformMessage(iD) {
    var frameName: String? = null
    var key: String? = null
    var value: String? = null

    override fun execute(platform: ClientPlatform) {
        // frameName is parsed but not forwarded; key and value may each be null.
        platform.setLocalStorageValue(key, value)
    }

}
