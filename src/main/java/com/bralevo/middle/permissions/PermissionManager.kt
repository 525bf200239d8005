package com.bralevo.middle.permissions

import android.app.Activity

/**
 * Tracks the runtime permissions the app lacks and asks the user for them.
 */
interface PermissionManager {
    val deniedPermissionList: MutableList<String>
    var activity: Activity?
    val deniedPermissionGroupNameList: Array<PermissionNamePair>
    val isPermissionRequestActive: Boolean

    fun hasDeniedPermissions(): Boolean

    fun werePermissionsRequested(): Boolean

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)

    suspend fun requestDeniedPermissions(): Boolean

    fun reset()
}
