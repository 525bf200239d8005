/*
 * Handles goToHomePage by asking the navigator to go to the main screen. When the navigator is
 * null, the call is skipped and the elvis returns Unit.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.header.BaseHeaderContract

open class HtcmdGoHomeHandler constructor(
    private val navigator: BaseHeaderContract.Navigator?
) : HtcmdCommandEventHandler(
    ACTION_NAME
) {
    override fun onCommand(command: Htcmd) = navigator?.goToMainScreen() ?: Unit

    private companion object {
        const val ACTION_NAME = "goToHomePage"
    }
}
