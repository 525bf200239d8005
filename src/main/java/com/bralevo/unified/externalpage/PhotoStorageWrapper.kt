/*
 * Builds a path for a new JPEG in a named folder under the public Pictures directory, creating the
 * folder if needed. Returns null when external storage is not mounted.
 */
package com.bralevo.unified.externalpage

import android.os.Environment
import java.io.File

class PhotoStorageWrapper {

    fun getImageFile(parentFolderName: String): File? {
        if (!isExternalStorageAvailable()) {
            return null
        }

        val parentFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            parentFolderName
        )

        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }

        // Only the path is built here; the image file itself is not created. The name is "IMG_"
        // plus the current time in milliseconds, then ".jpg".
        return File(
            parentFile.toString()
                .plus(File.separator)
                .plus("IMG_")
                .plus(System.currentTimeMillis())
                .plus(".jpg")
        )
    }

    fun isExternalStorageAvailable(): Boolean =
        Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}
