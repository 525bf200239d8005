/*
 * Parcelable copy of a FreeSpinConfiguration; the companion extension maps a whole list of them
 * into a mutable list of copies, which is how FreeSpinBonusDataParcelable fills its
 * configurations.
 */
package com.bralevo.unified.commons.fsb2

import android.os.Parcelable
import com.bralevo.casino.common.types.game.dialogs.FreeSpinConfiguration
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
class FreeSpinConfigurationParcelable(
    val betValue: BigDecimal?,
    val configurationId: String,
    val remainingCount: Int,
) : Parcelable {

    /**
     * Bet in hundredths as a Long, with null treated as zero: 0.2 gives 20, and any extra decimals
     * are truncated.
     */
    val betValueFormatted: Long get() = (betValue ?: BigDecimal.ZERO).movePointRight(2).toLong()

    companion object {
        fun List<FreeSpinConfiguration>.toParcelable(): MutableList<FreeSpinConfigurationParcelable> {
            return map {
                FreeSpinConfigurationParcelable(
                    betValue = it.betValue,
                    configurationId = it.configurationId,
                    remainingCount = it.remainingCount.toInt()
                )
            }.toMutableList()
        }
    }
}
