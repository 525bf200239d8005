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
    @Json(name = "string:type") var type: String = "",
    @Json(name = "string:element_id") var elementId: String? = null,
    @Json(name = "string:grid_id") var gridId: String? = null,
    @Json(name = "string:style_id") var stringStyle_id: String? = null,
    @Json(name = "filter:filter_") override var filter: Filter? = null,
    @Json(name = "boolean:sticky") var isSticky: Boolean = false,
    @Json(name = "boolean:inline") var isInline: Boolean = false,
    @Json(name = "#parent") var sectionStyle: Style? = null,
) : FilteredItem {

    /**
     * The style id: the parsed one unless a banner sets another after parsing.
     */
    @Transient
    var styleId: String? = null
        get() = field ?: stringStyle_id
}
