package com.bralevo.middle.model.config.lobby

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The lobby screen layout ("Lobby_Layout_Content"): its sections in display order.
 */
@JsonClass(generateAdapter = true)
class LobbyContent(
    @Json(name = "sections:sections") val sectionsContent: OrderedJSONObject<Section>? = null,
) {
    val sections: List<Section>
        get() = sectionsContent?.orderedContent.orEmpty()
}
