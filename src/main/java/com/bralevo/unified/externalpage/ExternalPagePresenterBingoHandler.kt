/*
 * Reacts to the "bingo" web command by sending the user to the bingo screen, whatever the command
 * carries.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

internal class ExternalPagePresenterBingoHandler(
        private val navigator: ExternalPageContract.Navigator
) : HtcmdCommandEventHandler("bingo") {
    override fun onCommand(command: Htcmd) {
        navigator.goToBingoScreen()
    }
}
