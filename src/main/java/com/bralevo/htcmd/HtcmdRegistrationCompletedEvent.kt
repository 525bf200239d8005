/*
 * On "registrationCompleted" the navigator goes to the main screen first and then shows the
 * success message. A null navigator skips both calls.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.header.BaseHeaderContract

class HtcmdRegistrationCompletedEvent(private val navigator: BaseHeaderContract.Navigator?) :
    HtcmdCommandEventHandler("registrationCompleted") {

    override fun onCommand(command: Htcmd) {
        navigator?.goToMainScreen()
        navigator?.showSuccessfulRegistrationMessage()
    }
}
