/*
 * Holds currency formatting rules, namely separators, fraction count and symbol placement, which
 * Moshi maps by the JSON names shown; absent fields default to Char.MIN_VALUE, 0 or false.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Not a data class: equals and hashCode are hand-written over the same fields.
 */
@JsonClass(generateAdapter = true)
class CurrencyFormat(

    @Json(name = "decimalSeparator")
    val decimalSeparator: Char = Char.MIN_VALUE,

    @Json(name = "fractions")
    val fractions: Int = 0,

    @Json(name = "groupSeparator")
    val groupSeparator: Char = Char.MIN_VALUE,

    @Json(name = "isSymbolPrefix")
    val isSymbolPrefix: Boolean = false,

    @Json(name = "symbolSeparatedWithSpace")
    val isSymbolSeparatedWithSpace : Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, then compares all five fields one by one.
        if (other == null || javaClass != other.javaClass) return false

        other as CurrencyFormat

        if (decimalSeparator != other.decimalSeparator) return false
        if (fractions != other.fractions) return false
        if (groupSeparator != other.groupSeparator) return false
        if (isSymbolPrefix != other.isSymbolPrefix) return false
        if (isSymbolSeparatedWithSpace != other.isSymbolSeparatedWithSpace) return false

        return true
    }

    /**
     * Folds the same five fields that equals compares using the multiplier 31, so equal instances
     * get equal hashes; fractions enters as its raw value.
     */
    override fun hashCode(): Int {
        var result = decimalSeparator.hashCode()
        result = 31 * result + fractions
        result = 31 * result + groupSeparator.hashCode()
        result = 31 * result + isSymbolPrefix.hashCode()
        result = 31 * result + isSymbolSeparatedWithSpace.hashCode()
        return result
    }
}
