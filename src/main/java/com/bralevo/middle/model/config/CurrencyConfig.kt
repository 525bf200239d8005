/*
 * Holds currency settings parsed from JSON and resolves, for a given currency code, its display
 * sign, its format and its bingo region. Each lookup falls back through defaults when no entry
 * matches.
 */
package com.bralevo.middle.model.config

import com.bralevo.unified.commons.model.CurrencyFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
class CurrencyConfig(
        @Json(name = "currencySymbolByCode")
        val currencies: Map<String, String>,

        @Json(name = "defaultCommonFormat")
        val defaultCommonFormat: CurrencyFormat,

        @Json(name = "languageToCurrencyMapping")
        val languageToCurrencyMapping: Map<String, Map<String, CurrencyFormat>>,

        @Json(name = "defaultFormatByCurrency")
        val defaultFormatByCurrency: Map<String, CurrencyFormat>,

        @Json(name = "currencyToBingoRegionMapping")
        val currencyToBingoRegionMapping: Map<String, String>
) {

    companion object {
        const val DEFAULT = "default"
    }

    /**
     * Returns the value of the first key equal to the currency ignoring case, so "eur" matches key
     * "EUR"; failing that, the "default" entry, and failing that, the currency itself.
     */
    fun getBingoRegionForCurrency(currency: String): String =
            currencyToBingoRegionMapping
                    .keys
                    .firstOrNull { region -> currency.equals(region, ignoreCase = true) }
                    ?.let { currencyToBingoRegionMapping[it] }
                    ?: currencyToBingoRegionMapping[DEFAULT]
                    ?: currency

    /**
     * Tries the language-then-currency nested map, then the per-currency default, then
     * defaultCommonFormat. Both codes are lowercased with the device locale, so only lowercase
     * JSON keys can match, and the language falls back to the device's.
     */
    fun getCurrencyFormat(currencyCode: String, langCode: String = Locale.getDefault().language): CurrencyFormat =
            languageToCurrencyMapping[langCode.lowercase(Locale.getDefault())]?.get(currencyCode.lowercase(Locale.getDefault()))
                    ?: defaultFormatByCurrency[currencyCode.lowercase(Locale.getDefault())]
                    ?: defaultCommonFormat

    /**
     * Only lowercase keys can match, and an unknown code is returned unchanged as its own sign.
     */
    fun getCurrencySign(currencyCode: String): String = currencies[currencyCode.lowercase(Locale.getDefault())] ?: currencyCode
}
