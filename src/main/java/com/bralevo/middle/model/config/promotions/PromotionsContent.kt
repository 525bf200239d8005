/*
 * Holds promotions configuration decoded from JSON: aspect sizes for two orientations, a date
 * pattern, and optional promotions and categories section.
 */
package com.bralevo.middle.model.config.promotions

import com.bralevo.middle.model.config.lobby.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so keys absent from the JSON fall back to these values.
 */
@JsonClass(generateAdapter = true)
data class PromotionsContent(

    @Json(name = "aspect_width_portrait")
    val aspectWidthPortrait: Int = 0,

    @Json(name = "aspect_height_portrait")
    val aspectHeightPortrait: Int = 0,

    @Json(name = "aspect_width_landscape")
    val aspectWidthLandscape: Int = 0,

    @Json(name = "aspect_height_landscape")
    val aspectHeightLandscape: Int = 0,

    @Json(name = "date_format")
    val dateFormat: String = "yyyy-MM-dd'T'HH:mm",

    @Json(name = "promotions")
    var promotions: List<PromotionRaw>? = null,

    @Json(name = "promotions_categories")
    var categoriesSection: Section? = null,

    )
