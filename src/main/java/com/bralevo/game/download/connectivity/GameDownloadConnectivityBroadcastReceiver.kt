/*
 * Receives connectivity broadcasts and decides from the current connection type, the settings and
 * the download manager's failed list whether to run the callback. The callback alone decides what
 * the user sees.
 */
package com.bralevo.game.download.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.AndroidUtils

class GameDownloadConnectivityBroadcastReceiver(
        private val settings: Settings,
        private val showUpdateOnWifiOnlyAlert: () -> Unit
) : BroadcastReceiver() {
    // Shows the wifi-only alert when connected without wifi, wifi-only updates are on
    // and there are failed downloads to resume.

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context means nothing can be checked, so the broadcast is ignored, as it also is
        // when there is no connection at all.
        context?.let { context ->
            if (AndroidUtils.hasConnection(context)) {
                if (AndroidUtils.hasWiFiConnection(context)) {
                    return
                } else {
                    if (settings.isWifiUpdateOnly) {
                        // The negation means the callback runs only when at least one failed
                        // download exists.
                        if (!DownloadManager.get().isNoneFailedDownloads()) {
                            showUpdateOnWifiOnlyAlert()
                        }
                    }
                }
            }
        }
    }
}
