/*
 * Copies a FreeSpinBonusData into a Parcelable form for Android bundles; the companion extension
 * builds it, converting the configuration list through FreeSpinConfigurationParcelable's list
 * extension and turning a null showEligibleGames into false.
 */
package com.bralevo.unified.commons.fsb2

import android.os.Parcelable
import com.bralevo.casino.common.types.game.dialogs.FreeSpinBonusData
import com.bralevo.unified.commons.fsb2.FreeSpinConfigurationParcelable.Companion.toParcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class FreeSpinBonusDataParcelable(
    val freeSpinConfigurations: MutableList<FreeSpinConfigurationParcelable>,
    val gameCodes: List<String>,
    val showEligibleGames: Boolean,
    val bonusId: String,
    val endDate: String?,
    val winnings: BigDecimal?,
) : Parcelable {

    /**
     * Winnings in hundredths: null counts as zero, and 12.345 moves to 1234.5, which toLong
     * truncates to 1234.
     */
    val winningsFormatted: Long get() = (winnings ?: BigDecimal.ZERO).movePointRight(2).toLong()

    companion object {

        fun FreeSpinBonusData.toParcelable(): FreeSpinBonusDataParcelable {
            return FreeSpinBonusDataParcelable(
                freeSpinConfigurations = freeSpinConfigurations.toParcelable(),
                gameCodes = gameCodes,
                showEligibleGames = showEligibleGames ?: false,
                bonusId = bonusId,
                endDate = endDate,
                winnings = winnings
            )
        }
    }
}
