/*
 * Opens the "more apps" entry whose application id matches appId, ignoring case. The list loads on
 * IO, and a missing match returns silently. A coroutine on the activity's lifecycle scope then
 * fetches the app's download item and takes one action before showing the more-apps screen. Both
 * stages log any failure instead of rethrowing it.
 */
package com.bralevo.unified

import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.openMoreAppForDeepLink(appId: String?) {
    try {
        // Adding Job() gives the IO block its own job rather than a child of the caller's. A null
        // list fails the !! and is logged below.
        val moreApps = withContext(Dispatchers.IO + Job()) {
            middleLayer.moreAppsModel.getMoreApps(this@openMoreAppForDeepLink)
        }!!
        Logger.d(MainActivity.TAG, moreApps.toTypedArray().contentToString())
        val appInfo = moreApps.firstOrNull {
            it.applicationId.equals(appId!!, ignoreCase = true)
        } ?: return

        // Launched rather than awaited, so this function returns once the lookup ends; the action
        // lives with the activity's lifecycle.
        lifecycleScope.launch(EmptyCoroutineContext) {
            try {
                val item = withContext(Dispatchers.IO) {
                    middleLayer.moreAppsModel.downloadItemForApp(this@openMoreAppForDeepLink, appInfo)
                }!!
                // Branch order matters: an installed app is opened even if a downloaded file
                // exists, and Play is tried only when nothing is downloaded.
                when {
                    appInfo.isInstalled -> openExternalApp(appInfo.applicationId)
                    item.state == DownloadItem.State.Downloaded -> AndroidUtils.installApplication(item.files[0], this@openMoreAppForDeepLink)
                    appInfo.googlePlayLink != null && AndroidUtils.isGooglePlayLink(appInfo.googlePlayLink) -> AndroidUtils.openInGooglePlay(this@openMoreAppForDeepLink, appInfo.googlePlayLink)
                    else -> middleLayer.moreAppsModel.downloadApp(appInfo, item)
                }
                // Reached after every branch that does not throw.
                showMoreAppsScreen()
            } catch (e: Throwable) {
                // Cancellations are wrapped so the log shows which caller was cancelled
                val error = if (e is CancellationException) {
                    CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                } else {
                    e
                }
                Logger.e(error)
            }
        }
    } catch (e: Throwable) {
        // Cancellations are wrapped so the log shows which caller was cancelled
        val error = if (e is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        } else {
            e
        }
        Logger.e(error)
    }
}
