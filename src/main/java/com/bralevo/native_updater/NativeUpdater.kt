/*
 * Opens the system package installer for an APK file by starting an ACTION_VIEW intent with the
 * package-archive MIME type. Both methods branch on API level N. From N on, the file is passed as
 * a FileProvider content URI whose authority is the package name, and the intent grants read
 * access to it. Below N, a plain file URI is used.
 */
package com.bralevo.native_updater

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.bralevo.unified.utils.Logger
import java.io.File

object NativeUpdater {

    /**
     * On N and above, getUriForFile and startActivity are not wrapped in try/catch here, so their
     * exceptions reach the caller. Only the pre-N branch logs them and carries on.
     */
    fun installApk(apkFile: File, context: Context) {

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            val contentUri = FileProvider.getUriForFile(
                context, context.packageName,  apkFile)
            context.grantUriPermission(context.packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val install = Intent(Intent.ACTION_VIEW)
            install.setDataAndType(contentUri, "application/vnd.android.package-archive")
            // Assigning flags replaces the whole value, so it has to come before addFlags, or the
            // read-URI grant would be lost. NEW_TASK lets the intent start from a non-Activity
            // context.
            install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(install)

        }
        else {
            val promptInstall = Intent(Intent.ACTION_VIEW)
            try {
                promptInstall.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.applicationContext.startActivity(promptInstall)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    fun installApplication(application: File, context: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val uri = FileProvider
                    .getUriForFile(context, context.packageName, application)
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                context.startActivity(intent)

            } catch (e: Exception) {
                Logger.error(e)
            }
        } else {
            val promptInstall = Intent(Intent.ACTION_VIEW)
            try {
                // Makes the file readable by every user, not only its owner, because the installer
                // reads the raw file URI from another process.
                application.setReadable(true, false)
                promptInstall.setDataAndType(
                    Uri.fromFile(application), "application/vnd.android.package-archive"
                )
                promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.applicationContext.startActivity(promptInstall)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}
