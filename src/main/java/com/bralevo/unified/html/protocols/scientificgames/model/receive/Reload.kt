/*
 * Message that Gson builds for the reload event, holding the gcmevent type and an optional url.
 * Execute passes that url, which is null when the JSON has none, to sgHandler.reload.
 */
package com.bralevo.unified.html.protocols.scientificgames.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler
import com.bralevo.unified.html.protocols.scientificgames.SGMapper

class Reload(@SerializedName(SGMapper.TYPE)
             override val type: String,
             @SerializedName("url")
             val url: String?) : SGMessage() {

    override fun execute(handler: MessageHandler) {
        handler.sgHandler.reload(url)
    }

}
