package com.bralevo.unified.commons.webkit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bralevo.unified.commons.dialogs.CommonDialogs

/**
 * Camera permission for web pages that ask for a file (a photo) through the file chooser.
 */
class WebviewPermissionHandler(private val commonDialogs: CommonDialogs) {

    /** Set when the player turned the camera request down, so the chooser stops asking. */
    var cameraPermissionCancelled = false

    private var cameraPermissionRequested = false

    fun hasCameraPermissions(context: Context?): Boolean =
        context != null &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * After a request was answered with "don't ask again" the system shows no rationale any more
     * and a new request would be refused without a dialog.
     */
    fun isNeverAskAgainCameraPermission(activity: Activity): Boolean =
        cameraPermissionRequested && !hasCameraPermissions(activity) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)

    fun requestCameraPermissions(contextProvider: ContextProvider) {
        val activity = contextProvider.getContext() as? Activity ?: return
        cameraPermissionRequested = true
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    interface ContextProvider {
        fun getContext(): Context
    }

    companion object {
        const val CAMERA_PERMISSION_REQUEST_CODE = 4101
    }
}
