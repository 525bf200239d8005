package com.bralevo.middle.model.config.lobby

import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One rule of a filter, sort or game section list: its title and icons.
 */
@JsonClass(generateAdapter = true)
open class ContentRule(
    @Json(name = "string:text") val text: String? = null,
    @Json(name = "string:image") val image: String? = null,
    @Json(name = "string:image_selected") val imageSelected: String? = null,
    @Json(name = "filter:filter_") override var filter: Filter? = null,
) : FilteredItem
