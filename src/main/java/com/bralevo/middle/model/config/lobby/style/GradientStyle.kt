/*
 * Describes a gradient read from JSON, where each setting may arrive under a plain key or a
 * type-prefixed key such as "color:gradient_start_color". The constructor keeps every raw field as
 * given. The derived properties take the plain key first and fall back to the prefixed one.
 */
package com.bralevo.middle.model.config.lobby.style

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GradientStyle(

    @Json(name = "gradient_start_color")
    @Deprecated("")
    val gradient_start_color: String?,

    @Json(name = "color:gradient_start_color")
    @Deprecated("")
    val colorGradient_start_color: String?,

    @Json(name = "gradient_end_color")
    @Deprecated("")
    val gradient_end_color: String?,

    @Json(name = "color:gradient_end_color")
    @Deprecated("")
    val colorGradient_end_color: String?,

    @Json(name = "gradient_colors")
    val gradient_colors: OrderedJSONObject<String>?,

    @Json(name = "colors:colors_")
    val colorsColors_: OrderedJSONObject<String>?,

    @Json(name = "gradient_positions")
    val gradient_positions: OrderedJSONObject<Float>?,

    @Json(name = "numbers:locations_")
    val numbersLocations_: OrderedJSONObject<Float>?,

    @Json(name = "gradient_orientation")
    val gradient_orientation: String?,

    @Json(name = "string:gradient_orientation")
    val stringGradient_orientation: String?,
) {

    /**
     * Falls back to an empty string when neither start key is present: a null gradient_start_color
     * with colorGradient_start_color "#FFFFFF" yields "#FFFFFF".
     */
    @Deprecated("")
    val gradientStartColor: String = gradient_start_color ?: colorGradient_start_color ?: ""

    @Deprecated("")
    val gradientEndColor: String = gradient_end_color ?: colorGradient_end_color ?: ""

    /**
     * Colours and positions fall back independently, so colours may come from gradient_colors
     * while positions come from numbers:locations_.
     */
    val gradientColors: OrderedJSONObject<String>? = gradient_colors ?: colorsColors_
    val gradientPositions: OrderedJSONObject<Float>? = gradient_positions ?: numbersLocations_

    /**
     * The plain key wins; stays null when neither orientation key is present, and the drawable
     * then uses its default orientation.
     */
    val gradientOrientation: String? = gradient_orientation ?: stringGradient_orientation
}
