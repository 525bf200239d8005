package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Get all local storage values.
 *
 * This message is sent to request all the local storage values.
 * @property frameName is the player Id information.
 * @constructor Creates an [PlatformMessage] with specific values for a [GetAllLocalStorageValuesRequest] message.
 * @param iD is the id of the message.
 */
class GetAllLocalStorageValuesRequest(iD: Long) : PlatformMessage(iD) {
    /**
     * Filled by Gson; may stay null when absent, and is passed on as is.
     */
    var frameName: String? = null

    override fun execute(platform: ClientPlatform) {
        platform.onGetAllLocalStorageValuesRequest(frameName)
    }

}
