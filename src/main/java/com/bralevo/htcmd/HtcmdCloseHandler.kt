/*
 * Handles both close and close-cp-iframe. A navigator that is a HeaderContract.CloseableScreen
 * closes the screen at once, any other navigator queues the close instead, and a null navigator
 * does nothing.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.header.BaseHeaderContract
import com.bralevo.unified.header.HeaderContract

class HtcmdCloseHandler constructor(
    private val navigator: BaseHeaderContract.Navigator?
) : HtcmdCommandEventHandler(
    listOf("close", "close-cp-iframe")
) {
    override fun onCommand(command: Htcmd) {
        when (navigator) {
            null, is HeaderContract.CloseableScreen -> navigator?.closeCurrentScreen()
            else -> navigator?.enqueueClosingCurrentScreen()
        }
    }
}
