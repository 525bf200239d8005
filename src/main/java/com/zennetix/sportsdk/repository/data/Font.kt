package com.zennetix.sportsdk.repository.data

import androidx.annotation.Keep

@Keep
data class Font(
    val family: String = "",
    val weight: String = ""
) {
    /**
     * Computed on each access, e.g. "Roboto"/"Bold" gives "roboto_bold"; empty fields give
     * "_".
     */
    val asFontIdentifier get() = "${family.lowercase()}_${weight.lowercase()}"
}
