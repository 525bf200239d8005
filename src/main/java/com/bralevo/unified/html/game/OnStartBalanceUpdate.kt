/*
 * Forwards each collected balance value to the message manager's updateBalance.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.html.protocols.MessageManager

private suspend fun MessageManager.onStartBalanceUpdate(value: Long) {
    updateBalance(value)
}
