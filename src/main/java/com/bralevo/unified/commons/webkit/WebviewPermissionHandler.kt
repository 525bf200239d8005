package com.bralevo.unified.commons.webkit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.localization.I18N

/**
 * Answers a web page's requests for the microphone and the camera with the app's Android
 * permissions: what the app holds is granted at once, what it lacks is asked for and the page's
 * request is answered when the user has chosen. A microphone the user refused for good brings the
 * dialog that leads to the app's settings.
 */
class WebviewPermissionHandler(private val commonDialogs: CommonDialogs) {

    /** Gives the screen (an activity, or a fragment's activity) that asks for the permissions. */
    interface ContextProvider {
        fun getContext(): Context
    }

    private var pendingRequest: PermissionRequest? = null
    private val askedPermissions = mutableSetOf<String>()

    /** True once the user has refused the camera in the system dialog this handler showed. */
    var cameraPermissionCancelled = false
        private set

    fun hasCameraPermissions(context: Context): Boolean = isGranted(context, Manifest.permission.CAMERA)

    fun isNeverAskAgainCameraPermission(activity: Activity): Boolean = isNeverAskAgain(activity, Manifest.permission.CAMERA)

    fun requestCameraPermissions(contextProvider: ContextProvider) {
        requestPermissions(contextProvider.getContext() as Activity, arrayOf(Manifest.permission.CAMERA))
    }

    fun handleWebviewPermissionRequest(request: PermissionRequest, contextProvider: ContextProvider) {
        val activity = contextProvider.getContext() as Activity
        val wanted = request.resources.filter { PERMISSIONS.containsKey(it) }
        if (wanted.isEmpty()) {
            request.deny()
            return
        }
        val missing = wanted.map { PERMISSIONS.getValue(it) }.filterNot { isGranted(activity, it) }
        when {
            missing.isEmpty() -> request.grant(wanted.toTypedArray())
            Manifest.permission.RECORD_AUDIO in missing && isNeverAskAgain(activity, Manifest.permission.RECORD_AUDIO) -> {
                request.deny()
                (activity as? FragmentActivity)?.let {
                    commonDialogs.showEnablePermissionsDialog(
                        it, ENABLE_PERMISSIONS_DIALOG_TAG, REQUEST_CODE_ENABLE_PERMISSIONS,
                        I18N.get(I18N.LOBBY_PERMISSION_AUDIO_DESCRIPTION), I18N.get(I18N.LOBBY_PERMISSION_AUDIO_ENABLE_BUTTON)
                    )
                }
            }
            else -> {
                pendingRequest?.deny()
                pendingRequest = request
                requestPermissions(activity, missing.toTypedArray())
            }
        }
    }

    fun handlePermissionRequestResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE_PERMISSIONS) return
        val refused = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (Manifest.permission.CAMERA in refused) cameraPermissionCancelled = true
        val request = pendingRequest ?: return
        pendingRequest = null
        val granted = request.resources.filter { PERMISSIONS[it] != null && PERMISSIONS[it] !in refused }
        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asked before, still not held, and the system no longer shows why: the user chose not to be asked again. */
    private fun isNeverAskAgain(activity: Activity, permission: String): Boolean =
        permission in askedPermissions && !isGranted(activity, permission) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    private fun requestPermissions(activity: Activity, permissions: Array<String>) {
        askedPermissions.addAll(permissions)
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS)
    }

    companion object {
        const val REQUEST_CODE_PERMISSIONS = 4101
        const val REQUEST_CODE_ENABLE_PERMISSIONS = 4102
        private const val ENABLE_PERMISSIONS_DIALOG_TAG = "webviewEnablePermissionsDialog"

        /** The web resources a page may ask for, with the Android permission each needs. */
        private val PERMISSIONS = mapOf(
            PermissionRequest.RESOURCE_AUDIO_CAPTURE to Manifest.permission.RECORD_AUDIO,
            PermissionRequest.RESOURCE_VIDEO_CAPTURE to Manifest.permission.CAMERA
        )
    }
}
