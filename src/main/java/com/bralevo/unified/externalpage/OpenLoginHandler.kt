/*
 * Handles the "openLogin" web command by having the navigator show login; the command's contents
 * are not read.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

internal class OpenLoginHandler(private val navigator: ExternalPageContract.Navigator) : HtcmdCommandEventHandler("openLogin") {

    override fun onCommand(command: Htcmd) {
        navigator.showLogin()
    }
}
