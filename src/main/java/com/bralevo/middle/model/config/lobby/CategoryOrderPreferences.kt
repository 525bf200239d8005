package com.bralevo.middle.model.config.lobby

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The order in which a promotions category lists the other categories' promotions, one order for
 * logged-in players and one for logged-out ones.
 */
@JsonClass(generateAdapter = true)
class CategoryOrderPreferences(
    @Json(name = "strings:logged_in") var loggedIn: List<String>? = null,
    @Json(name = "strings:logged_out") var loggedOut: List<String>? = null,
)
