package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One section of a lobby screen layout; [styleId] names the style (and so the kind of section)
 * it is drawn with.
 */
@JsonClass(generateAdapter = true)
open class Section(
    @Json(name = "string:type") val type: String = "",
    @Json(name = "string:element_id") val elementId: String? = null,
    @Json(name = "string:grid_id") val gridId: String? = null,
    @Json(name = "string:style_id") val stringStyle_id: String? = null,
    @Json(name = "filter:filter_") override var filter: Filter? = null,
    @Json(name = "boolean:sticky") val isSticky: Boolean = false,
    @Json(name = "boolean:inline") val isInline: Boolean = false,
    @Json(name = "#parent") val sectionStyle: Style? = null,
) : FilteredItem {

    /**
     * The style id, which a banner may set after parsing.
     */
    var styleId: String? = stringStyle_id
}
