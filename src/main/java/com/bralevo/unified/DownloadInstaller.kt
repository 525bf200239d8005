/*
 * Installs a finished download by handing the first file of the item to the platform install
 * helper.
 */
package com.bralevo.unified

import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.unified.commons.AndroidUtils

class DownloadInstaller(val activity: MainActivity) {
    suspend fun install(item: DownloadItem) {
        AndroidUtils.installApplication(item.files.get(0), activity)
    }
}
