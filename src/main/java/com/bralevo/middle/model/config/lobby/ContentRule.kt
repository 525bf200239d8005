package com.bralevo.middle.model.config.lobby

import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One rule of a filter, sort or game section list: its id, title and icons.
 */
@JsonClass(generateAdapter = true)
open class ContentRule(
    @Json(name = "string:id") var id: String = "",
    @Json(name = "string:text") var text: String? = null,
    @Json(name = "string:image") var image: String? = null,
    @Json(name = "string:image_selected") var imageSelected: String? = null,
    @Json(name = "filter:filter_") override var filter: Filter? = null,
) : FilteredItem {
    /**
     * How many games a game section row shows at most; null or 0 shows them all.
     */
    @Json(name = "number:limit_displayed_games")
    var limitDisplayedGames: Int? = null
}
