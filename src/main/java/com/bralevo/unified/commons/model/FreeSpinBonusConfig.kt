/*
 * Carries free-spin bonus settings read from JSON. Every property is mutable and has a default, so
 * missing keys fall back to the values declared here.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

    /**
     * The USA date pattern puts the month before the day; otherwise it matches expireDateFormat.
     */
    @JsonClass(generateAdapter = true)
    class FreeSpinBonusConfig(
            @Json(name = "supported_version")
            var supportedVersion: Int = 1,

            @Json(name = "fsb2_show_popup_in_game")
            var fsb2ShowPopupInGame: Boolean = false,

            @Json(name = "expire_date_format")
            var expireDateFormat: String = "dd-MM-yyyy HH:mm",

            @Json(name = "expire_date_format_usa")
            var expireDateFormatUsa: String = "MM-dd-yyyy HH:mm"
    )
