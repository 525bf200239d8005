/*
 * Variant of the go-home handler that first calls loginCheck.loginIfNeeded() and navigates home
 * only when that call returns false.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.header.BaseHeaderContract

open class ExternalPageHtcmdGoHomeHandler constructor(
    navigator: BaseHeaderContract.Navigator?,
    private val loginCheck: LoginCheck
) : HtcmdGoHomeHandler(navigator) {

    override fun onCommand(command: Htcmd) {
        if (!loginCheck.loginIfNeeded()) {
            super.onCommand(command)
        }
    }
}
