/*
 * Acts as a WebView JavaScript bridge that saves base64 blob data sent by the page into the app's
 * files directory and then opens it. setFileInfo stores the name, MIME type and URL on the
 * instance. The later getBase64FromBlobData call uses that name and type to write and open the
 * file, then asks the page to revoke the blob URL.
 */
package com.zennetix.sportsdk.js_interface

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.zennetix.sportsdk.extensions.toValidFileName
import com.zennetix.sportsdk.utils.AndroidUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JsDownloadFileBlobDataInterface(
    val context: Context,
    val webView: WebView,
) {
    private var fileName = ""
    private var fileMimeType = ""
    private var fileUrl = ""
    private var fileInfoIsNotEmpty =
        fileName.isNotEmpty() && fileMimeType.isNotEmpty() && fileUrl.isNotEmpty()

    companion object {
        internal const val DOWNLOAD_FILE_BLOB_DATA = "DownloadFileBlobData"
    }

    @JavascriptInterface
    @Throws(IOException::class)
    fun getBase64FromBlobData(
        base64Data: String,
        url: String,
    ) {
        try {
            if (!fileInfoIsNotEmpty) {
                AndroidUtils.copyFileToInternalMemory(
                    context = context,
                    base64PDF = base64Data,
                    fileName = fileName,
                    mimeType = fileMimeType,
                )
                AndroidUtils.openFile(
                    context = context,
                    file = File(context.filesDir, fileName),
                    mimeType = fileMimeType,
                )
            }
        } catch (e: Exception) {
            Log.e("JsDownloadFileBlobDataInterface", e.toString())
        } finally {
            // evaluateJavascript has to run on the main thread, while JavascriptInterface methods
            // are called on a background thread; because this is in finally, the revoke is sent
            // even when saving or opening fails.
            CoroutineScope(Dispatchers.Main).launch {
                webView.evaluateJavascript(
                    "window.URL.revokeObjectURL('$url');" +
                        " console.log('revoke blob ' + '$url');",
                    null,
                )
            }
        }
    }

    fun setFileInfo(
        name: String,
        mimeType: String,
        url: String,
    ) {
        // The sanitised name is used both for writing the file and for the File opened under
        // filesDir.
        this.fileName = name.toValidFileName()
        this.fileMimeType = mimeType
        this.fileUrl = url
    }
}
