/*
 * Describes how a game layout is shown: its identity, regulation, language, icon styling,
 * placeholder image and colour, and optional portrait and landscape backgrounds, read from and
 * written to JSON through LayoutInfoJsonAdapter.
 */
package com.bralevo.middle.model.layouts

import com.bralevo.unified.commons.model.RegulationType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties with defaults (regulationType, both icon flags, icon, licenseeConfig,
 * isPlayIconBottomRight and both backgrounds) may be absent from the JSON; the other five must be
 * present and non-null.
 */
@JsonClass(generateAdapter = true)
class LayoutInfo constructor(
  @Json(name = "id")
  val id: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "regulation")
  val regulationType: RegulationType = RegulationType.COM,
  @Json(name = "language")
  val language: String,
  @Json(name = "gameIconWithBg")
  val isGameIconWithBg: Boolean = false,
  @Json(name = "gameIconWithName")
  val isGameIconWithName: Boolean = false,
  @Json(name = "icon")
  val icon: String = "",
  @Json(name = "licensee_config")
  val licenseeConfig: String? = null,
  @Json(name = "placeholder_image")
  val placeholderImage: String,
  @Json(name = "placeholder_background_color")
  val placeholderBgColor: String,
  @Json(name = "playIconBottomRight")
  val isPlayIconBottomRight: Boolean = false,
  @Json(name = "screen_background_portrait")
  val screenBackgroundPortrait: String? = null,
  @Json(name = "screen_background_landscape")
  val screenBackgroundLandscape: String? = null
)
