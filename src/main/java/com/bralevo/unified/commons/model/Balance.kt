/*
 * Holds one balance ready for display: already-formatted text plus label, type and styling, with
 * the text style defaulting to the companion constant.
 */
package com.bralevo.unified.commons.model

data class Balance (
    val formattedValue: String,
    val name: String,
    val balanceType: String,
    val showMore: Boolean = false,
    val iconStyleName: String? = null,
    val textStyleName: String = LABEL_VALUE_STYLE
) {
    companion object {
        const val LABEL_VALUE_STYLE = "label:cell_amount"
    }
}
