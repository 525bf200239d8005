/*
 * Holds four asset URL strings that Moshi reads from JSON under their underscored keys; any key
 * that is absent takes its constructor default.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AssetsUrls(
    @Json(name = "configs_CDN")
    val configsCdn: String = "./",
    @Json(name = "games_assets_CDN")
    var gameAssetsCdn: String = "",
    @Json(name = "games_CDN")
    val gameCdn: String = "",
    @Json(name = "lobby_assets_CDN")
    val lobbyAssetsCdn: String = "",
)
