/*
 * Moshi-generated model for the common game menu style; its quick-menu notice background and label
 * styles are read and written through cached delegates on the inherited keyValueMap.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.config.lobby.style.Style
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GameMenuCommon : Style() {
    @Json(name = "imageview:quick_menu_notice_background")
    var menuNoticeBackground: Style? by keyValueMap.cached()

    @Json(name = "label:quick_menu_notice_label")
    var menuNoticeLabelStyle: Style? by keyValueMap.cached()
}
