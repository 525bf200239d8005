package com.bralevo.unified.commons.model

import com.bralevo.ums.common.types.wallet.response.GetPlayerLifetimeStatisticsInfo

/**
 * The player's lifetime statistics; only whether the player has wagered is kept.
 */
class PlayerStatistics(info: GetPlayerLifetimeStatisticsInfo?) {

    enum class WagerState {
        UNKNOWN,
        NOT_WAGERED,
        WAGERED
    }

    /**
     * WAGERED once the lifetime total of bets is above zero; UNKNOWN without statistics.
     */
    val wagerState: WagerState = when {
        info == null -> WagerState.UNKNOWN
        info.statisticsList.orEmpty().any {
            it.statisticsType == TOTAL_BETS && (it.monetaryValue?.amount?.toBigDecimalOrNull()?.signum() ?: 0) > 0
        } -> WagerState.WAGERED
        else -> WagerState.NOT_WAGERED
    }

    private companion object {
        const val TOTAL_BETS = "totalbets"
    }
}
