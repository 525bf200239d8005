/*
 * Holds the balance scope of the current screen in a state flow that callers can collect, and uses
 * an internal sentinel string to mean no scope.
 */
package com.bralevo.unified.commons.balancescope

import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object BalanceScopeHelper {

    /**
     * getCurrentBalanceScope turns this sentinel into null.
     */
    private const val UNSPECIFIED_BALANCE = "UNSPECIFIED_BALANCE"
    var currentScreen: String? = null
    private val balanceScopeStateFlow: MutableStateFlow<String> = MutableStateFlow(UNSPECIFIED_BALANCE)
    val balanceScopeFlow: Flow<String> get() = balanceScopeStateFlow

    fun getCurrentBalanceScope(): String? {
        val balanceScope = balanceScopeStateFlow.value
        return if (balanceScope == UNSPECIFIED_BALANCE) null else balanceScope
    }

    fun updateBalanceScope(currentScreen: String?, balanceScopes: Map<String, String>) {
        this.currentScreen = currentScreen
        // A null screen, or one missing from the map, passes the sentinel. For example, the map
        // {"lobby" to "casino"} with the screen "slots" then gives null from
        // getCurrentBalanceScope.
        balanceScopeStateFlow.onNext(balanceScopes[currentScreen] ?: UNSPECIFIED_BALANCE)
    }
}
