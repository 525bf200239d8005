/*
 * Holds a GameTechnologySetting read from the JSON key android, defaulting to
 * GameTechnologySetting.NULL when that key is absent.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameTechnologySettingWrapper(
    @Json(name = "android") val setting: GameTechnologySetting = GameTechnologySetting.NULL,
)
