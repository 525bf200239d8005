/*
 * Answers the "openDeposit" command by asking the navigator to show the deposit screen. With a
 * null navigator the command does nothing.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.header.BaseHeaderContract

open class HtcmdOpenDepositHandler(private val navigator: BaseHeaderContract.Navigator?) :
    HtcmdCommandEventHandler("openDeposit") {
    override fun onCommand(command: Htcmd) {
        navigator?.showDeposit()
    }
}
