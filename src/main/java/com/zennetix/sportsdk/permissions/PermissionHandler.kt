/*
 * Decides when to ask for camera, media or storage, location, notification and unknown-app-install
 * permissions, and routes each permission result to a matching follow-up. Requests go out through
 * ActivityCompat.requestPermissions with a request code, and handlePermissions receives the
 * results, switching on that code to a per-permission handler. When the platform reports that no
 * rationale should be shown, the handlers fall back to AlertDialogHandler dialogs whose positive
 * button opens this app's system settings page. Shared preferences record whether the camera and
 * notification prompts have already been shown, and all location work is handed to
 * GeoLocationHandler.
 */
package com.zennetix.sportsdk.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.geolocation.GeoLocationHandler
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.Update
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.update.UpdateHandler
import com.zennetix.sportsdk.utils.AlertDialogHandler

/**
 * Implements PermissionDelegate itself only to forward handleVelveTecPermission to the delegate
 * passed in, so callers can treat the handler and the delegate alike.
 */
open class PermissionHandler(
    val context: Context,
    val delegate: PermissionDelegate,
    val config: Config
) : PermissionDelegate {
    /**
     * The cast runs at construction, so passing any Context that is not a MainWebViewActivity
     * throws ClassCastException before any method can be called.
     */
    private val activity = context as MainWebViewActivity
    /**
     * Created on first use; destroy touches it too, so calling destroy on a handler that never
     * used location still builds one just to tear it down.
     */
    val geoLocationHandler by lazy {
        GeoLocationHandler(context, config)
    }
    private val alertDialogHandler by lazy {
        AlertDialogHandler(activity)
    }
    private val prefsManager by lazy {
        SharedPrefsManager(context)
    }

    /**
     * Every branch except the camera never-ask-again case ends in the explanatory dialog; that
     * case jumps straight to the result handler instead.
     */
    fun askForCameraAndStoragePermission() {
        when {
            isFirstTimeAskingForCamera() -> {
                showRequestStorageDialog()
                // The key is written as soon as the dialog is shown, whatever the user then picks,
                // so later calls skip this branch.
                prefsManager.put(SharedPrefKeys.CAMERA_KEY, true)
            }
            // Because hasUserCheckedNeverAskAgain is also true for a permission that was never
            // requested, this branch catches first-run media state as well as a permanent denial.
            hasUserCheckedNeverAskAgainMediaPermission() -> {
                showRequestStorageDialog()
            }
            hasUserCheckedNeverAskAgain(Manifest.permission.CAMERA) -> {
                // Feeds a one-element result array into the 30123 path so
                // handleReadAndCameraPermission skips its empty-result branch, which would call
                // this method again, and instead opens the camera or shows the settings dialog.
                handlePermissions(30123, emptyArray(), intArrayOf(-1234))
            }
            else -> {
                showRequestStorageDialog()
            }
        }
    }

    /**
     * Only API 33 and above request anything; on older versions no result arrives, so the 80123
     * branch of handlePermissions, with its chained checkPermissions, never runs from here.
     */
    fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The notification key is stored only when the 80123 result reaches handlePermissions,
            // so the prompt repeats until a result has been delivered.
            if (isFirstTimeAskingForNotification()) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    80123
                )
            }
        }
    }

    fun checkPermissions() {
        // Location is checked only when geo restriction is on in config or the velvetecChecker
        // resource flag is set; otherwise nothing is requested or started.
        if(!config.geoRestriction.enabled && !context.resources.getBoolean(R.bool.velvetecChecker)) return
        // In effect a granted permission starts updates and any other state goes to
        // checkPermissionForLocation; the first and third branches do the same thing.
        when {
            hasUserCheckedNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION) && !hasUserGivenPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            -> {
                geoLocationHandler.checkPermissionForLocation(activity)
            }
            hasUserGivenPermission(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                geoLocationHandler.startLocationUpdates()
            }
            !hasUserGivenPermission(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                geoLocationHandler.checkPermissionForLocation(activity)
            }
        }
    }

    /**
     * Both variants open app settings on OK; forced decides whether Cancel closes the activity or
     * only dismisses the dialog.
     */
    fun createStoragePermissionDialog(forced: Boolean) {
        if (forced) {
            alertDialogHandler
                .createAlertDialog(
                    activity.resources.getString(R.string.location_user_declined_title),
                    activity.resources
                        .getString(R.string.version_user_declined_message),
                    activity.resources.getString(R.string.ok),
                    activity.resources.getString(R.string.cancel),
                    {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", context.packageName, null)
                        intent.data = uri
                        // Code 40123 marks the return from the app details screen; none of the
                        // handlePermissions branches uses it.
                        activity.startActivityForResult(
                            intent,
                            40123
                        )
                    },
                    {
                        // For a forced update, declining leaves the app entirely.
                        activity.finish()
                    }
                )
        } else {
            alertDialogHandler
                .createAlertDialog(
                    activity.resources.getString(R.string.location_user_declined_title),
                    activity.resources
                        .getString(R.string.version_user_declined_message),
                    activity.resources.getString(R.string.ok),
                    activity.resources.getString(R.string.cancel),
                    {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", context.packageName, null)
                        intent.data = uri
                        activity.startActivityForResult(
                            intent,
                            40123
                        )
                    },
                    {
                        // The dialog reference is nullable, so a missing dialog makes this a
                        // no-op.
                        it?.dismiss()
                    }
                )
        }
    }

    fun destroy() {
        geoLocationHandler.destroy()
    }

    /**
     * The !! throws NullPointerException if the activity has no update handler yet; only the
     * granted branch of handleWritePermission reads it.
     */
    val updateHandler: UpdateHandler
        get() = activity.updateHandler!!

    /**
     * Shows the dialog whatever grantResults contains; the settings screen starts with 40124, the
     * same code handlePermissions routes to this method, and Cancel finishes the activity.
     */
    @SuppressLint("InlinedApi")
    fun handleInstallUnknownAppsPermission(grantResults: IntArray) {
        alertDialogHandler
            .createAlertDialog(
                activity.resources
                    .getString(R.string.location_user_declined_title),
                activity.resources
                    .getString(R.string.install_unknown_apps_permission),
                activity.resources.getString(R.string.ok),
                activity.resources.getString(R.string.cancel),
                {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    activity.startActivityForResult(
                        intent,
                        40124
                    )
                },
                {
                    activity.finish()
                }
            )
    }

    /**
     * Same gate as checkPermissions; an empty grantResults matches no branch, so nothing happens.
     */
    fun handleLocationPermission(grantResults: IntArray) {
        if(!config.geoRestriction.enabled && !context.resources.getBoolean(R.bool.velvetecChecker)) return
        when {
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                geoLocationHandler.startLocationUpdates()
            }
            // Denied while a rationale may still be shown: GeoLocationHandler asks again instead
            // of sending the user to settings.
            grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_DENIED &&
                !hasUserCheckedNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
            -> {
                geoLocationHandler.checkPermissionForLocation(activity)
            }
            // Only reached when the first result was not granted and the platform no longer offers
            // a rationale, so settings is the one way forward.
            grantResults.isNotEmpty() && hasUserCheckedNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                alertDialogHandler
                    .createAlertDialog(
                        activity.resources.getString(R.string.location_user_declined_title),
                        activity.resources
                            .getString(R.string.location_user_declined_message),
                        activity.resources.getString(R.string.ok),
                        activity.resources.getString(R.string.cancel),
                        {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", context.packageName, null)
                            intent.data = uri
                            activity.startActivityForResult(
                                intent,
                                40123
                            )
                        },
                        {
                            activity.finish()
                        }
                    )
            }
        }
    }

    /**
     * Unknown request codes match no branch and are ignored; the defaults let internal callers
     * pass only a code.
     */
    fun handlePermissions(
        requestCode: Int,
        permissions: Array<String> = arrayOf(),
        grantResults: IntArray = intArrayOf(),
    ) {
        when (requestCode) {
            // Checks the permissions against the current grant state rather than the grantResults
            // array; an empty array, as from a cancelled request, gives granted false.
            123 -> {
                // granted only when every requested permission is held
                delegate.handleVelveTecPermission(
                    permissions,
                    permissions.isNotEmpty() && permissions.all { hasUserGivenPermission(it) }
                )
            }
            30123 -> handleReadAndCameraPermission(
                grantResults
            )
            (20123) -> handleWritePermission(
                grantResults
            )
            (10123) -> {
                handleLocationPermission(grantResults)
            }
            (40124) -> {
                handleInstallUnknownAppsPermission(grantResults)
            }
            (80123) -> {
                // Stored whatever the user answered, then the location check is chained, so
                // location is requested only after the notification prompt has returned.
                prefsManager.put(SharedPrefKeys.POST_NOTIFICATION_KEY, true)
                checkPermissions()
            }
        }
    }

    /**
     * Decides from the current camera grant, not from the contents of grantResults; the array only
     * tells an empty result from a real one.
     */
    fun handleReadAndCameraPermission(
        grantResults: IntArray,
    ) {
        when {
            grantResults.isEmpty() -> {
                //no interaction, treat as !granted
                askForCameraAndStoragePermission()
            }
            grantResults.isNotEmpty() &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                // A granted camera is enough here even if the media permission was denied.
                activity.handleCameraIntent()
            }
            // If neither permission is in a never-ask-again state, no branch matches and the user
            // gets no follow-up.
            grantResults.isNotEmpty() &&
                (hasUserCheckedNeverAskAgainMediaPermission() || hasUserCheckedNeverAskAgain(Manifest.permission.CAMERA)) -> {
                alertDialogHandler
                    .createAlertDialog(
                        activity.resources.getString(R.string.location_user_declined_title),
                        activity.resources
                            .getString(R.string.camera_documents_access),
                        activity.resources.getString(R.string.ok),
                        activity.resources.getString(R.string.cancel),
                        {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", context.packageName, null)
                            intent.data = uri
                            activity.startActivityForResult(
                                intent,
                                40123
                            )
                        },
                        {
                            // Cancelling hands control back to the activity's own
                            // declined-permission handling.
                            activity.handleNotAcceptedReadAndCameraPermission()
                        }
                    )
            }
        }
    }

    /**
     * Non-empty results only; an empty grantResults does nothing.
     */
    fun handleWritePermission(
        grantResults: IntArray,
    ) {
        when {
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                // The download starts before the loading dialog is shown.
                updateHandler.downloadAPK()
                updateHandler.showLoadingDialog()
            }
            grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_DENIED &&
                !hasUserCheckedNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            -> {
                // A plain denial produces a dialog only for a forced update; for any other update
                // action this branch does nothing.
                val isForced = if (config.update.getUpdateAction() == Update.UpdateAction.ForcedUpdate) {
                    true
                } else {
                    false
                }
                if (isForced) createStoragePermissionDialog(
                    config.update.getUpdateAction() == Update.UpdateAction.ForcedUpdate
                )
            }
            // Reached only when the first result is not PERMISSION_GRANTED, because the granted
            // case is checked first.
            grantResults.isNotEmpty() &&
                hasUserCheckedNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            -> {
                createStoragePermissionDialog(
                    config.update.getUpdateAction() == Update.UpdateAction.ForcedUpdate
                )
            }
        }
    }

    /**
     * shouldShowRequestPermissionRationale is false for a permission never requested, one
     * permanently denied, and one already granted, so this returns true in all three; callers
     * separate them with hasUserGivenPermission or the first-time preference keys.
     */
    fun hasUserCheckedNeverAskAgain(permission: String): Boolean {
        val rationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        )
        return !rationale
    }

    /**
     * API 33 and above check READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE, matching the
     * permissions that requestMediaAndCameraPermission asks for.
     */
    fun hasUserCheckedNeverAskAgainMediaPermission(): Boolean {
        return hasUserCheckedNeverAskAgain(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
        )
    }

    fun hasUserGivenPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isFirstTimeAskingForCamera(): Boolean {
        return !prefsManager.contains(SharedPrefKeys.CAMERA_KEY)
    }

    fun isFirstTimeAskingForNotification(): Boolean {
        return !prefsManager.contains(SharedPrefKeys.POST_NOTIFICATION_KEY)
    }

    /**
     * Media permissions depend on the API level, CAMERA is added only while it is not held, and
     * the answer returns under 30123 to handleReadAndCameraPermission.
     */
    fun requestMediaAndCameraPermission() {
        val defaultPermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        val permissions = if (!hasUserGivenPermission(Manifest.permission.CAMERA)) {
            defaultPermissions + (defaultPermissions + arrayOf(Manifest.permission.CAMERA))
        } else {
            defaultPermissions
        }
        ActivityCompat.requestPermissions(
            activity,
            permissions,
            30123
        )
    }

    /**
     * OK triggers the real system request; Cancel goes to the activity's declined handling without
     * requesting anything.
     */
    fun showRequestStorageDialog() {
        alertDialogHandler
            .createAlertDialog(
                activity.resources.getString(R.string.location_user_declined_title),
                activity.resources
                    .getString(R.string.camera_documents_access),
                activity.resources.getString(R.string.ok),
                activity.resources.getString(R.string.cancel),
                {
                    requestMediaAndCameraPermission()
                },
                {
                    activity.handleNotAcceptedReadAndCameraPermission()
                }
            )
    }

    /**
     * Forwards unchanged, so results produced through this handler and through handlePermissions
     * reach the same delegate.
     */
    override fun handleVelveTecPermission(permissions: Array<String>, granted: Boolean) {
        delegate.handleVelveTecPermission(permissions, granted)
    }
}
