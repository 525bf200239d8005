/*
 * Makes sure the pdf.js archive is present and signals through zipFileDownloadedFlow when it is
 * ready. loadFile emits at once if the zip already sits in the utils folder under filesDir, and
 * otherwise asks DownloadManager to fetch it from repository.utilsUrl. The listener registered in
 * init watches the manager's downloads, picks out items holding pdfjs.zip, passes that file and
 * the utils folder to ZipUtils.unpackZipObservable on a non-cancelable IO scope, and then emits.
 */
package com.bralevo.middle.configmanager

import android.content.Context
import com.bralevo.middle.data.Repository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.game.download.ZipUtils
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import com.bralevo.unified.utils.coroutines.onNext
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PdfJsZipFileLoader(
   private val context: Context,
   private val downloadManager: DownloadManager,
   private val repository: Repository,
) {

    /**
     * Has no replay buffer, so only collectors active at the moment of emission see a signal.
     */
    private val zipFileDownloadedSharedFlow = MutableSharedFlow<Unit>()

    val zipFileDownloadedFlow: Flow<Unit> = zipFileDownloadedSharedFlow.asSharedFlow()

    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {
        override fun onFailed(downloadItem: DownloadItem, e: Exception?) {
            // Events arrive for every item the manager handles, so each callback filters by file
            // name.
            if (downloadItem.files.any { it.name == PDFJS_ZIP }) {
                Logger.e("pdf load error", "$e")
            }
        }

        override fun onProgress(downloadItem: DownloadItem) {
            if (downloadItem.files.any { it.name == PDFJS_ZIP }) {
                Logger.d("pdf progress", PDFJS_ZIP)
            }
        }

        override fun stateChanged(downloadItem: DownloadItem) {
            // Each file of a finished item gets its own coroutine on ioScopeNonCancelable, and
            // only the one named pdfjs.zip is unpacked before the flow emits.
            if (downloadItem.state == DownloadItem.State.Downloaded) {
                downloadItem.files.forEach { file ->
                    ioScopeNonCancelable.launchCatching {
                        if (file.name == PDFJS_ZIP) {
                            ZipUtils.unpackZipObservable(file, File(context.filesDir, "$UTIL_FOLDER_NAME"), null)
                            zipFileDownloadedSharedFlow.onNext(Unit)
                        }
                    }
                }
            }
        }
    }

    init {
        downloadManager.addListener(downloadServiceListener)
    }

    fun loadFile() {
        val file = File(context.filesDir, "$UTIL_FOLDER_NAME$PDFJS_ZIP")

        if (file.exists()) {
            zipFileDownloadedSharedFlow.onNext(Unit)
        } else {
            // The download URL is utilsUrl with pdfjs.zip appended. The target is the same file
            // checked above, so once the download finishes, later calls take the emit branch.
            val url = repository.utilsUrl + PDFJS_ZIP
            val downloadItem = DownloadItemProvider.forSimpleUrl(url, file)
            downloadManager.download(downloadItem)
        }
    }

    companion object {
        const val UTIL_FOLDER_NAME = "/utils/"
        const val PDFJS_ZIP = "pdfjs.zip"
    }
}
