/*
 * Formats an amount in cents as a currency string. The synchronized centsToString rebuilds the
 * cached symbols, DecimalFormat and padded sign only when the format or sign changes, then divides
 * by 100 and puts the sign before or after the digits.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.CurrencyFormat

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

public class BalanceFormatter {
    companion object {
        const val PATTERN = "#,###.##"
        const val CURRENCY_SIGN = "¤"
    }

    @JvmField
    @Volatile
    var dfs: DecimalFormatSymbols? = null

    @JvmField
    @Volatile
    var currencySign: String? = null

    @JvmField
    @Volatile
    var decimalFormat: DecimalFormat? = null

    @JvmField
    @Volatile
    var format: CurrencyFormat? = null

    @Synchronized
    fun centsToString(cents: Long, format: CurrencyFormat, sign: String): String = buildString {
        // Rebuilds only when the format differs or the stored sign no longer equals the given one.
        if (this@BalanceFormatter.format == null || this@BalanceFormatter.format != format || currencySign != sign) {
            this@BalanceFormatter.format = format
            dfs = DecimalFormatSymbols()
            currencySign = sign
            if (format.isSymbolSeparatedWithSpace) {
                // The space faces the digits, e.g. prefix "$" becomes "$ ", suffix "€" becomes "
                // €".
                currencySign = with(StringBuilder()) {
                    if (format.isSymbolPrefix) {
                        append(currencySign).append(' ')
                    } else {
                        append(' ').append(currencySign)
                    }
                }.toString()
            }
            dfs?.decimalSeparator = format.decimalSeparator
            dfs?.groupingSeparator = format.groupSeparator
            decimalFormat = DecimalFormat(PATTERN, dfs)
            // Equal minimum and maximum force exactly that many decimals, e.g. fractions 2 prints
            // 5 as 5.00.
            decimalFormat?.maximumFractionDigits = (format.fractions)
            decimalFormat?.minimumFractionDigits = (format.fractions)
        }
        // For example, 123456 cents gives 1234.56, printed as 1,234.56 with comma grouping and a
        // dot decimal.
        val str = decimalFormat!!.format(cents / 100.0)
        if (format.isSymbolPrefix) {
            append(currencySign).append(str)
        } else {
            append(str).append(currencySign)
        }
    }
}
