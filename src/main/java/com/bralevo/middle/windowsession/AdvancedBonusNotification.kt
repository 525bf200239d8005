/*
 * Bonus notification with advanced dialog info and an in-game skip flag; params are empty.
 */
package com.bralevo.middle.windowsession

import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable

/**
 * The six-argument super constructor gets an empty params list, so checkParams matches nothing and
 * bonusRequestId stays 3.
 */
class AdvancedBonusNotification(
    val advancedBonusDialogInfo: AdvancedBonusDialogInfoParcelable,
    val skipBonusDialogInGame: Boolean
) : BonusNotification(null, false, false, null, false, ArrayList())
