/*
 * Opens the command's path in a custom tab through the injected opener. A missing or empty path
 * ends the command without opening anything.
 */
package com.bralevo.htcmd

import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler

class HtcmdOpenCustomTabHandler(private val urlInTabOpener: UrlInTabOpener) :
    HtcmdCommandEventHandler("openCustomTab") {

    override fun onCommand(command: Htcmd) {
        val path = command["path"]
        if (path.isNullOrEmpty()) {
            return
        }

        urlInTabOpener.loadUrlInCustomTab(path)
    }
}
