/*
 * Provides helpers for files, version info and log sharing. copyFileToInternalMemory decodes a
 * base64 payload into an app-private file, and openFile hands such a file to a viewer through a
 * FileProvider URI. In debug builds only, sendLogs dumps logcat to a file in external files and
 * opens an email chooser with that file attached, naming the app and its version in the subject.
 */
package com.zennetix.sportsdk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.util.Log

import androidx.core.content.FileProvider

import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK

import java.io.File
import java.io.IOException

object AndroidUtils {
    const val PDF_FILE_NAME = "bet-receipt"
    const val PDF_FILE_EXTENSION = "pdf"
    /**
     * This function expects a base64 pdf file as input in the second parameter, base64PDF
     **/
    fun copyFileToInternalMemory(
        context: Context,
        base64PDF: String,
        fileName: String,
        mimeType: String
    ) {
        context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
            // Only a leading data:<mimeType>;base64, prefix is stripped, so plain base64 passes
            // through unchanged; MODE_PRIVATE replaces any existing file rather than appending to
            // it.
            it.write(Base64.decode(base64PDF.replaceFirst("^data:$mimeType;base64,".toRegex(), ""), Base64.DEFAULT))
            it.flush()
        }
    }
    fun getVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing versionName becomes an empty string, and so does any lookup failure below.
            packageInfo.versionName.orEmpty()
        } catch (e: Exception) {
            Log.e("javaClass", e.toString())
            ""
        }
    }
    /**
     * For opening the pdf to native with the above saved data.
     */
    fun openFile(context: Context, file: File, mimeType: String) {
        // A missing file is skipped silently; getUriForFile needs a provider whose authority
        // equals the package name.
        if (file.exists()) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                setDataAndType(
                    FileProvider.getUriForFile(
                        /* context = */ context,
                        /* authority = */ context.applicationContext.packageName,
                        /* file = */ file
                    ),
                    /* type = */ mimeType
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
        }
    }

    fun sendLogs(context: Context) {
        if (SDK.sdkParams.isDebug) {
            val filePath = File(context.getExternalFilesDir(null), "app_logs")
            if (!filePath.exists()) filePath.mkdirs()
            val logFile = File(filePath, "logs.txt")
            // The old file is deleted so that logcat -d writes a fresh dump; exec is not waited
            // on, so the file may still be being written when the chooser opens.
            logFile.delete()
            try {
                Runtime.getRuntime().exec("logcat -d -f ${logFile.absolutePath}")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            Intent(Intent.ACTION_SEND).apply {
                type = "vnd.android.cursor.dir/email"
                val uri: Uri = FileProvider.getUriForFile(context, context.packageName, logFile)
                context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_SUBJECT, "${getResourceValueByName(context, "appNameFromCI", String::class.java, context.getString(R.string.app_name))} ${getVersionName(context)} logs")
                // Adds NEW_TASK alongside the read-grant flag added above.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run {
                context.startActivity(Intent.createChooser(this, "Send logs via email"), null)
            }
        }
    }
}
