/*
 * Supplies lists of other apps from the repository's config, marks each as installed or not, and
 * downloads an app's file through the shared DownloadManager. downloadItemForApp builds the
 * DownloadItem, and downloadApp records it against its AppInfo and starts it. The listener
 * registered at construction drops that entry when the download finishes or fails. A finished
 * download is emitted on the shared flow while the model is resumed; otherwise it waits in a queue
 * that onResume drains.
 */
package com.bralevo.middle.moreapps

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.bralevo.middle.data.Repository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.utils.coroutines.onNext
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class MoreAppsModelImpl(private val repository: Repository) : MoreAppsModel {

    companion object {
        const val DOWNLOADED_APPS_DIRECTORY = "downloaded_apps"
    }

    /**
     * Gate for emitting finished downloads. It starts false, so downloads that finish before the
     * first onResume are queued.
     */
    private var isResumed = false
    private val downloadedAppsSharedFlow = MutableSharedFlow<AppInfo>()
    override fun getDownloadedAppsFlow(): Flow<AppInfo> = downloadedAppsSharedFlow

    /**
     * Maps each DownloadItem started by downloadApp to its app, so listener callbacks ignore any
     * download without an entry here.
     */
    private val currentDownloads = HashMap<DownloadItem, AppInfo>()
    private val delayedInstallations = LinkedList<AppInfo>()

    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {
        override fun stateChanged(downloadItem: DownloadItem) {
            // Only the Downloaded state counts; other state changes leave the entry in place until
            // completion or onFailed.
            if (currentDownloads.containsKey(downloadItem) && downloadItem.state == DownloadItem.State.Downloaded) {
                currentDownloads.remove(downloadItem)?.also { appInfo ->
                    if (isResumed) {
                        downloadedAppsSharedFlow.onNext(appInfo)
                    } else {
                        // emitted once the model is resumed
                        delayedInstallations.offer(appInfo)
                    }
                }
            }
        }

        override fun onProgress(downloadItem: DownloadItem) {

        }

        override fun onFailed(downloadItem: DownloadItem, error: Exception?) {
            currentDownloads.remove(downloadItem)
        }
    }

    init {
        DownloadManager.get().addListener(downloadServiceListener)
    }

    override suspend fun getMainScreenMoreApps(context: Context): List<AppInfo> {
        val moreAppsConfig = repository.configs.moreFromConfig
        // Throws IllegalStateException when the config has no more-apps section or no main-screen
        // list.
        return (moreAppsConfig?.mainScreenAppsInfo ?: error("moreAppsConfig is missed"))
            .toMutableList().apply {
                iterator().let {
                    while (it.hasNext()) {
                        val item = it.next()
                        if (TextUtils.isEmpty(item.applicationId) || TextUtils.isEmpty(item.googlePlayLink)) {
                            it.remove()
                        }
                    }
                }
            }.also {
                // Installed flags are set on the same AppInfo objects that the config holds, since
                // only the list was copied.
                checkInstalledState(context, it)
            }
    }

    override suspend fun getMoreApps(context: Context): List<AppInfo> {
        return (repository.configs.moreFromConfig?.appsInfo
            ?: error("moreAppsConfig is missed")).also {
            checkInstalledState(context, it)
        }
    }

    override fun getMoreAppsList(context: Context): List<AppInfo> {
        // Non-suspending variant that returns an empty list instead of throwing when the config is
        // missing.
        return (repository.configs.moreFromConfig?.appsInfo ?: emptyList()).also {
            checkInstalledState(context, it)
        }
    }

    override suspend fun downloadItemForApp(context: Context, appInfo: AppInfo): DownloadItem =
        withContext(Dispatchers.IO) {
            // Prefixing the link's hash code separates files whose links end in the same last path
            // segment, giving a name like "<hash>app.apk".
            val fileName = (appInfo.googlePlayLink?.hashCode() ?: 0).toString() +
                    Uri.parse(appInfo.googlePlayLink).lastPathSegment
            // The download directory sits under the app's external files dir and is created on
            // first use.
            val file = File(context.getExternalFilesDir(null), DOWNLOADED_APPS_DIRECTORY).also {
                if (!it.exists()) it.mkdirs()
            }
            return@withContext DownloadItemProvider.forSimpleUrl(
                appInfo.googlePlayLink!!,
                File(file, fileName)
            )
        }

    override fun downloadApp(app: AppInfo, downloadItem: DownloadItem) {
        currentDownloads[downloadItem] = app
        DownloadManager.get().download(downloadItem)
    }

    override fun onPause() {
        isResumed = false
    }

    override fun onResume() {
        isResumed = true
        // Replays downloads that finished while paused, in the order they finished.
        runDelayedInstallations()
    }

    private fun runDelayedInstallations() {
        while (!delayedInstallations.isEmpty()) {
            downloadedAppsSharedFlow.onNext(delayedInstallations.poll()!!)
        }
    }

    private fun checkInstalledState(context: Context, apps: List<AppInfo>) {
        for (appInfo in apps) {
            appInfo.isInstalled = isAppInstalled(context, appInfo.applicationId)
        }
    }

    private fun isAppInstalled(context: Context, packageName: String?): Boolean {
        val pm = context.packageManager
        // A package without a launch intent counts as not installed.
        val launchIntent = pm.getLaunchIntentForPackage(packageName) ?: return false
        val list = pm.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }
}
