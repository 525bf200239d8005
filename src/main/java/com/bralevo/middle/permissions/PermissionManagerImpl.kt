/*
 * Works out which permissions are currently denied from an API-level-dependent set, location plus
 * image or storage access, counting only those declared in the manifest. It requests them through
 * the attached Activity and reports the outcome through a shared flow. checkPermissions fills
 * deniedPermissionList once and caches it until reset. requestDeniedPermissions opens the system
 * dialog and suspends until onRequestPermissionsResult emits whether nothing remains denied. The
 * activity must be set first, and the host must forward the system result to
 * onRequestPermissionsResult, or a waiting caller stays suspended.
 */
package com.bralevo.middle.permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bralevo.middle.R
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import java.util.LinkedList

class PermissionManagerImpl(private val context: Context, private val tracker: SimpleTracker) : PermissionManager {
    override val deniedPermissionList: MutableList<String> = LinkedList()
    /**
     * With no replay, a value emitted before a caller starts collecting is never seen by that
     * caller.
     */
    private val publishSubject = MutableSharedFlow<Boolean>()

    override var activity: Activity? = null
    private var wereChecked = false
    private var wereRequested = false

    /**
     * The result is cached: grants or revocations made later in system settings show up only after
     * reset. Grants from the dialog are removed in onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        if (wereChecked) {
            return //already checked
        }
        deniedPermissionList.clear()
        val manifestPermissionList = getManifestPermissions()
        for (permission in PERMISSIONS) {
            // A permission missing from the manifest is never counted as denied, because it cannot
            // be granted at runtime.
            if (manifestPermissionList.contains(permission) && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissionList.add(permission)
            }
        }
        wereChecked = true
    }

    /**
     * Suspends until the next emission and returns that single value.
     */
    private suspend fun createRequestDeniedPermissionsSingle(): Boolean {
        return publishSubject.take(1).single()
    }

    /**
     * Builds (permission, label) pairs for UI. Coarse and fine location share a label but remain
     * two pairs, because equality includes the permission. READ_MEDIA_* entries map to null here
     * and are added only by the API-level rules below.
     */
    override val deniedPermissionGroupNameList: Array<PermissionNamePair>
        get() {
            checkPermissions()
            val groupNames = deniedPermissionList.map {
                when (it) {
                    ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION -> PermissionNamePair(it, context.getString(R.string.splash_screen_enable_services_location))
                    READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE -> PermissionNamePair(it, context.getString(R.string.splash_screen_enable_services_storage))
                    else -> null
                }
            }
                .toMutableSet()
            val requiredStgPermissionName = context.getString(R.string.splash_screen_enable_services_storage)
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    // On API 34, storage is listed only when both image permissions are denied; if
                    // either is granted, no storage entry is added.
                    if (deniedPermissionList.containsAll(listOf(READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES))) {
                        groupNames.add(PermissionNamePair(READ_MEDIA_IMAGES, requiredStgPermissionName))
                    }
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    if (deniedPermissionList.contains(READ_MEDIA_IMAGES)) {
                        groupNames.add(PermissionNamePair(READ_MEDIA_IMAGES, requiredStgPermissionName))
                    }
                }
            }
            return groupNames.filterNotNull().toTypedArray()
        }

    private fun getManifestPermissions(): List<String> {
        return ArrayList<String>().apply {
            try {
                // requestedPermissions can be null when the manifest declares none, which leaves
                // the list empty.
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions?.let {
                    addAll(it)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // On lookup failure the empty list makes every permission count as undeclared, so
                // nothing is reported denied.
                Logger.e(e, "Can't find package")
            }
        }
    }

    override fun hasDeniedPermissions(): Boolean {
        checkPermissions()
        return deniedPermissionList.isNotEmpty()
    }
    
    override var isPermissionRequestActive: Boolean = false
        private set

    override fun werePermissionsRequested(): Boolean {
        return wereRequested
    }

    /**
     * permissions[i] is paired with grantResults[i]. Empty arrays skip the update but still clear
     * the active flag and emit, so waiting callers resume. The emitted value is true only when no
     * permission remains denied.
     */
    override fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray) {
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            sendPermissionAnalytics(permissions)
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.remove(permissions[i])
                }
            }
        }
        isPermissionRequestActive = false
        publishSubject.onNext(deniedPermissionList.isEmpty())
    }

    /**
     * A second call while a request is in flight opens no new dialog and waits for the same
     * result. With no activity, error() throws IllegalStateException.
     */
    override suspend fun requestDeniedPermissions(): Boolean = activity?.let {
        if (isPermissionRequestActive) return createRequestDeniedPermissionsSingle()
        checkPermissions()
        val permissionArray = deniedPermissionList.toTypedArray()
        ActivityCompat.requestPermissions(it, permissionArray, 10)
        // The flags are set after the call because the result arrives later through the system
        // callback.
        wereRequested = true
        isPermissionRequestActive = true
        createRequestDeniedPermissionsSingle()
    } ?: error("Activity instance is required for requesting permissions, but it was not set")

    /**
     * Lets the host change the in-flight flag outside the result callback, for example after a
     * dialog is abandoned.
     */
    fun setPermissionRequestActive(isActive: Boolean) {
        isPermissionRequestActive = isActive
    }

    /**
     * Clearing wereChecked makes the next query re-read the permission state from the system.
     */
    override fun reset() {
        deniedPermissionList.clear()
        wereChecked = false
        wereRequested = false
        isPermissionRequestActive = false
        Logger.d("PermissionManager reset done")
    }

    /**
     * Sends at most one event per result. The first location permission in the array triggers it,
     * and the loop then returns. The event is "allow" if either coarse or fine is now granted,
     * else "deny".
     */
    private fun sendPermissionAnalytics(permissions: Array<String>) {
        permissions.forEach {
            if (it == ACCESS_COARSE_LOCATION || it == ACCESS_FINE_LOCATION) {
                val permissionCheck = when {
                    ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED -> Events.just("location_access_request_allow")
                    ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> Events.just("location_access_request_allow")
                    else -> Events.just("location_access_request_deny")
                }
                tracker.sendEvent(permissionCheck)
                return
            }
        }
    }

    companion object {
        /**
         * Evaluated once, when the class loads, from the device's API level.
         */
        private val PERMISSIONS = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                //required for api level 34
                /* Images Access Android 14+ */
                arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                /* Images Access Android 13 */
                arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_MEDIA_IMAGES)
            }

            else -> {
                // storage access before Android 13
                arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
