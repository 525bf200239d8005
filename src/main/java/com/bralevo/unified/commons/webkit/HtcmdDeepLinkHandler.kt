/*
 * Handles "deeplink" commands by turning the command into a Uri and passing it to the navigator
 * without clearing history.
 */
package com.bralevo.unified.commons.webkit

import android.net.Uri
import android.os.Bundle

class HtcmdDeepLinkHandler(val navigator: Navigator) : HtcmdCommandEventHandler("deeplink") {
    override fun onCommand(command: Htcmd) {
        Htcmd.toDeepLink(command)?.let {
            navigator.goTo(it, clearHistory = false) { }
        }
    }

    interface Navigator {
        fun goTo(uri: Uri, bundle: Bundle? = null, clearHistory: Boolean, onDone: () -> Unit)
    }
}
