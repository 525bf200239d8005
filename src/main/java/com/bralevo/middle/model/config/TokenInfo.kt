/*
 * Describes a token by name and service type, with an optional system id that defaults to "0" when
 * the constructor gets no value for it. The companion lists the token type names that the
 * TokenType annotation limits String values to.
 */
package com.bralevo.middle.model.config

import androidx.annotation.StringDef
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TokenInfo(
    @Json(name = "name") val name: String,
    @Json(name = "service_type") val serviceType: String,
    @Json(name = "system_id") val systemId: String? = "0"
) {

    internal companion object {
        internal const val CASINO_GAMEPLAY_TOKEN = "Casino"
        internal const val CASINO_CASHIER_TOKEN = "Cashier"
        internal const val CASINO_SECRET_TOKEN = "Secret"
        internal const val WEB_CHAT_TOKEN = "WebChat"
        internal const val LIVE_GAMEPLAY_TOKEN = "Live"
        internal const val LIVE_2_GAMEPLAY_TOKEN = "Live2"
        internal const val HTML5_GAMEPLAY_TOKEN = "HTML5"
        internal const val POP_TOKEN = "POP"
    }

    /**
     * Android lint uses this StringDef to flag values in places annotated with TokenType that are
     * not one of these constants.
     */
    @StringDef(
        CASINO_GAMEPLAY_TOKEN,
        CASINO_CASHIER_TOKEN,
        CASINO_SECRET_TOKEN,
        WEB_CHAT_TOKEN,
        LIVE_GAMEPLAY_TOKEN,
        LIVE_2_GAMEPLAY_TOKEN,
        HTML5_GAMEPLAY_TOKEN,
        POP_TOKEN
    )
    internal annotation class TokenType
}
