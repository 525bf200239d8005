/*
 * Handles the more-apps screen's actions. On each resume it loads the app list off the main thread
 * and hands it to the view. A tap on an app opens it if installed, installs a finished download,
 * opens a Play link, or starts a download. Progress taps toggle a download between running and
 * paused through DownloadManager.
 */
package com.bralevo.unified.moreapp

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoreAppsPresenter(
    view: MoreAppsContract.View,
    navigator: MoreAppsContract.Navigator, private val middleLayer: MiddleLayer,
    private val uiScope: CoroutineScope
) : HeaderPresenter<MoreAppsContract.View, MoreAppsContract.Navigator>(view, navigator),
    MoreAppsContract.Presenter {

    // Copies the file into the app's internal storage and makes the copy readable by other apps.
    private fun copyFileToInternalMemory(file: File, context: Context): File {
        // Removes any earlier copy with the same name before writing the new one.
        context.deleteFile(file.name)
        try {
            FileInputStream(file).use { `in` ->
                context.openFileOutput(file.name, Context.MODE_PRIVATE).use { out ->
                    val buff = ByteArray(1024)
                    var read = 0
                    // Each pass copies up to 1024 bytes, and read returns -1 at end of stream,
                    // which ends the loop.
                    while (`in`.read(buff).also { read = it } > 0) {
                        out.write(buff, 0, read)
                    }
                    out.flush()

                    `in`.close()
                    out.close()
                }
            }
        } catch (e: FileNotFoundException) {
            e.printLogs()
            context.deleteFile(file.name)
            throw e
        } catch (e: IOException) {
            e.printLogs()
            context.deleteFile(file.name)
            throw e
        }
        val targetFile = File(context.filesDir, file.name)
        targetFile.setReadable(true, false)
        return targetFile
    }

    override fun headerClicked() {
        view!!.scrollContentUp()
    }

    override fun onItemClick(appModel: AppInfo, downloadItem: DownloadItem?) {
        // Checks run in order: an installed app opens directly, a finished download is installed,
        // a Play link opens the store, and only otherwise does a download start. A non-installed
        // app needs a non-null downloadItem.
        if (appModel.isInstalled) {
            navigator!!.openExternalApp(appModel.applicationId)
        } else {
            if (downloadItem!!.state == DownloadItem.State.Downloaded) {
                try {
                    // Only the first file of the download item is copied and installed. A failed
                    // copy is logged and nothing is installed.
                    val targetFile = copyFileToInternalMemory(downloadItem.files[0] as File, view!!.getContext())
                    AndroidUtils.installApplication(targetFile, view!!.getContext())
                } catch (e: IOException) {
                    e.printLogs()
                }
            } else if (AndroidUtils.isGooglePlayLink(appModel.googlePlayLink)) {
                AndroidUtils.openInGooglePlay(view!!.getContext(), appModel.googlePlayLink)
            } else {
                DownloadManager.get()!!.download(downloadItem)
            }
        }
    }

    override fun onProgressClick(downloadItem: DownloadItem) {
        // A paused download resumes, and a download in any other state is paused.
        if (downloadItem.state == DownloadItem.State.Paused) {
            DownloadManager.get()!!.download(downloadItem)
        } else {
            DownloadManager.get()!!.pauseDownload(downloadItem)
        }
    }

    override fun onResume() {
        // The list is fetched on the IO dispatcher and shown back on uiScope's context. A null
        // result or any other error is caught and only logged.
        uiScope.launch {
            try {
                val apps = withContext(Dispatchers.IO + Job()) {
                    middleLayer.moreAppsModel.getMoreApps(view!!.getContext())
                }
                view!!.showApps(apps!!)
            } catch (e: Throwable) {
                e.printLogs()
            }
        }
    }
}

private fun Throwable.printLogs() = Logger.error(this)
