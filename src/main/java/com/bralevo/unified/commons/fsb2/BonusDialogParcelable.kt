/*
 * Parcelable copy of a bonus dialog that keeps its declinable flag and converts the bonus data
 * through FreeSpinBonusDataParcelable.
 */
package com.bralevo.unified.commons.fsb2

import android.os.Parcelable
import com.bralevo.casino.common.types.game.dialogs.BonusDialog
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusDialogParcelable(
    val bonusData: FreeSpinBonusDataParcelable,
    val declinable: Boolean
) : Parcelable {
    companion object {
        /**
         * The with block brings the nested toParcelable extension into scope.
         */
        fun BonusDialog.toParcelable(): BonusDialogParcelable = with(FreeSpinBonusDataParcelable) {
            BonusDialogParcelable(
                bonusData.toParcelable(),
                declinable
            )
        }
    }
}
