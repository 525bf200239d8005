/*
 * Parcelable copy of an advanced bonus dialog info, built by toParcelable, which converts the
 * nested dialog through BonusDialogParcelable.
 */
package com.bralevo.unified.commons.fsb2

import android.os.Parcelable
import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdvancedBonusDialogInfoParcelable(
    val dialogData: BonusDialogParcelable,
    val dialogId: String,
    val message: String
) : Parcelable {
    /**
     * Largest remainingCount across the free spin configurations, or 0 when there are none; counts
     * 3 and 7 give 7.
     */
    val availableFreeSpins: Int get() =
        dialogData.bonusData.freeSpinConfigurations.maxByOrNull { it.remainingCount }?.remainingCount ?: 0
    companion object {
        fun AdvancedBonusDialogInfo.toParcelable(): AdvancedBonusDialogInfoParcelable = with(BonusDialogParcelable) {
            AdvancedBonusDialogInfoParcelable(
                dialogData.toParcelable(),
                dialogId,
                message
            )
        }
    }
}
