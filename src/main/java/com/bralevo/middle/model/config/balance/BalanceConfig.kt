package com.bralevo.middle.model.config.balance

import com.bralevo.middle.model.config.cached
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The balances shown for one balance scope: the balance types of the expanded list, the loyalty
 * balance type and the styles of the header button and of the balance pop-up, which stand in the
 * inherited key/value map under their style names.
 */
@JsonClass(generateAdapter = true)
class BalanceConfig : Style() {
    @Json(name = "strings:expanded_balance")
    var expandedBalance: OrderedJSONObject<String> = OrderedJSONObject()

    @Json(name = "string:loyalty_balance")
    var loyaltyBalance: String? = null

    /** Balance types shown on the header's balance button and in the balance pop-up. */
    @Json(name = "string:button_balance")
    var buttonBalance: String? = null

    @Json(name = "string:popup_balance")
    var popupBalance: String? = null

    @Json(name = "button:balance_button")
    var buttonStyle: Style? by keyValueMap.cached()

    @Json(name = "popup:balance_popup")
    var popUpStyle: Style? by keyValueMap.cached()
}
