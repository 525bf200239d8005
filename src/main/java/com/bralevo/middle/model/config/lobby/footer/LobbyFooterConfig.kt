/*
 * Holds the footer's item list, which defaults to empty when "footer_content" is absent.
 */
package com.bralevo.middle.model.config.lobby.footer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LobbyFooterConfig(
    @Json(name = "footer_content")
    val footerItemList: List<FooterItem> = emptyList()
)
