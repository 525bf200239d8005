/*
 * Holds mutable values for one game session: a fixed limit, balances, regulator codes copied from
 * RegulatorLoginInfo, a per-spin price and the selected play mode. The mode setter stores the
 * field and then publishes the same value on modeFlow, so collectors follow every assignment made
 * through mode. Assigning modeFlow directly skips the field, and replacing the flow leaves earlier
 * collectors on the old one.
 */
package com.bralevo.unified.commons.dialogs.italy

import androidx.annotation.IntDef
import com.bralevo.casino.common.types.game.response.RegulatorLoginInfo
import com.bralevo.unified.commons.model.CurrencyFormat
import com.bralevo.unified.commons.utils.MoneyFormatter
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableStateFlow

class ItalyModel(
    val limit: Long,
    var currencyFormat: CurrencyFormat
) {
    var inGameBalance: Long = 0
    var brought: Long = 0
    var moneyFormatter: MoneyFormatter? = null
    var aamsCode = ""
    var ropCode = ""
    var ropDate = ""
    var fsbPrice = 0
    @ItalyMode
    @get:JvmName("getSelectedMode")
    @set:JvmName("setSelectedMode")
    var mode = NO_MODE
        set(value) {
            field = value
            // This runs after the store, so anyone reacting to the flow and reading mode sees the
            // new value. Both start at NO_MODE.
            modeFlow.onNext(value)
        }
    var modeFlow = MutableStateFlow(NO_MODE)
    var isChangeModeNotificationShowed = false
        private set
    var currencySign = ""
    var balance = Balance(0, 0, 0)

    fun setNotificationShowed(isShowed: Boolean) {
        isChangeModeNotificationShowed = isShowed
    }

    fun setLoginInfo(loginInfo: RegulatorLoginInfo) {
        this.aamsCode = loginInfo.aamsCode
        this.ropCode = loginInfo.ropCode
        this.ropDate = loginInfo.ropDate
    }

    /**
     * Multiplies by fsbPrice, an Int widened to Long. For example, 5 spins at price 20 gives 100.
     * While fsbPrice is still 0, every count gives 0.
     */
    fun spinsToCoins(spins: Long): Long {
        return spins * fsbPrice
    }

    /**
     * Immutable snapshot of three amounts. Each has-check is strictly greater than zero, so zero
     * and negative values count as none.
     */
    class Balance(
        val realMoneyBalance: Long,
        val gameBonusBalance: Long,
        val freeSpins: Long
    ) {
        fun hasFreeSpins(): Boolean = freeSpins > 0
        fun hasGameBonuses(): Boolean = gameBonusBalance > 0
        override fun toString(): String {
            return "Balance{" +
                    "gameBonusBalance=" + gameBonusBalance +
                    ", freeSpins=" + freeSpins +
                    ", realMoneyBalance=" + realMoneyBalance +
                    '}'
        }
    }

    /**
     * Source-only marker that lets lint check that mode is given only the three constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NO_MODE, REAL_MONEY_MODE, BONUS_MODE)
    annotation class ItalyMode

    companion object {

        const val NO_MODE = -1
        const val REAL_MONEY_MODE = 0
        const val BONUS_MODE = 1
    }

}
