/*
 * Menu settings read with Moshi: whether the menu is on, where it sits, and which element names to
 * show for logged-in and logged-out players.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NativeMenu(
    @Json(name = "enabled") val enabled: Boolean = false,
    @Json(name = "position") val menuPosition: String? = null,
    @Json(name = "elements_logged_in") val elementsLoggedIn: List<String>? = null,
    @Json(name = "elements_logged_out") val elementsLoggedOut: List<String>? = null
) {

    /**
     * A plain substring check picks the list, and the logged-in list also needs real mode, so a
     * logged-in player outside real mode gets elementsLoggedOut.
     */
    fun getElementsFor(status: String, isRealMode: Boolean): List<String>? = if (status.contains("section_logged_in") && isRealMode) {
        elementsLoggedIn
    } else {
        elementsLoggedOut
    }
}
