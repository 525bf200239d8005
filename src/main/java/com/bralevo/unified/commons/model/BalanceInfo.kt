/*
 * Pairs raw game and table amounts and a currency id with display balances keyed by type.
 */
package com.bralevo.unified.commons.model

class BalanceInfo() {
    var gameBalance: Long = 0
    var tableBalance: Long = 0
    var currencyId: String = ""
    val balances: MutableMap<String, Balance> = HashMap()

    /**
     * If the same balanceType is set twice, the later Balance replaces the earlier one.
     */
    fun setBalance(balanceType: String, balance: Balance) {
        balances[balanceType] = balance
    }
}
