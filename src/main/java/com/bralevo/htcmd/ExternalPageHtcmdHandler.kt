/*
 * Extends the common htcmd handler contract with a login entry point, where checkLogin defaults to
 * false.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.CommonHtcmdsHandler
import com.bralevo.unified.commons.webkit.Htcmd

interface ExternalPageHtcmdHandler : CommonHtcmdsHandler {
    fun doLogin(command: Htcmd, checkLogin: Boolean = false)
}
