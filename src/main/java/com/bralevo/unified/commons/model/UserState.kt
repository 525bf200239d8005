/*
 * Immutable snapshot of the user's login state and balance display values.
 */
package com.bralevo.unified.commons.model

data class UserState(
    val isLoggedIn: Boolean = false,
    val withDeposit: Boolean = false,
    val userName: String = "",
    val userId: String = "",
    val buttonBalances: Map<String, Balance?> = mapOf(),
    val popUpHeaderBalances: Map<String, Balance?> = mapOf()
) {
    /**
     * Null when the wallet code is missing from the map or maps to a null balance.
     */
    fun getFormattedButtonBalance(walletCode: String?) = buttonBalances[walletCode]?.formattedValue
    fun getFormattedPopUpBalance(walletCode: String?) = popUpHeaderBalances[walletCode]?.formattedValue
    val isLoggedOut: Boolean
        get() = !isLoggedIn
}
