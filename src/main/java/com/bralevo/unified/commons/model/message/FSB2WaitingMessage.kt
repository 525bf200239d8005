/*
 * Wraps a mutable list of advanced bonus dialog infos as a Message.
 */
package com.bralevo.unified.commons.model.message

import com.bralevo.casino.common.types.game.dialogs.AdvancedBonusDialogInfo

class FSB2WaitingMessage(val dialogInfoList: MutableList<AdvancedBonusDialogInfo>) : Message
