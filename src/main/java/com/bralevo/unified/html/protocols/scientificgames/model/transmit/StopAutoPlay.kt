package com.bralevo.unified.html.protocols.scientificgames.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.scientificgames.SGMapper

/**
 * Asks the game to stop autoplay; like the received messages, its type is held in "gcmevent".
 */
class StopAutoPlay {
    @SerializedName(SGMapper.TYPE)
    val type = "stopAutoPlay"
}
