package com.bralevo.unified.html.protocols.platform.model

import com.bralevo.unified.html.protocols.platform.ClientPlatform

/**
 * Show page.
 *
 * This message is sent to notify about the page being displayed.
 * @property pageType is the page being displayed.
 * @constructor Creates an [PlatformMessage] with specific values for a [ShowPage] message.
 * @param iD is the id of the message.
 */
class ShowPage(iD: Long) : PlatformMessage(iD) {
    var pageType: String? = null

    override fun execute(platform: ClientPlatform) {
        val pageType = pageType
        // A message without a pageType field throws a NullPointerException here.
        platform.showPage(pageType!!)
    }

}
