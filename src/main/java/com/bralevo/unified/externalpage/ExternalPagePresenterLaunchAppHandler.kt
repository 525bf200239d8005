/*
 * Reacts to the "launchApp" web command by asking the navigator to launch the app with false,
 * whatever the command carries.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

internal class ExternalPagePresenterLaunchAppHandler(
        private val navigator: ExternalPageContract.Navigator
) : HtcmdCommandEventHandler("launchApp") {
    override fun onCommand(command: Htcmd) {
        navigator.launchApp(false)
    }
}
