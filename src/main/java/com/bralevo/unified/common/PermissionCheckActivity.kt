/*
 * Connects the PermissionManager held by the injected MiddleLayer to whichever subclass activity
 * is in the foreground, and routes permission results back to it. The manager's activity is set in
 * onResume and cleared in onPause.
 */
package com.bralevo.unified.common

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.permissions.PermissionManager
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

abstract class PermissionCheckActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var middle: MiddleLayer

    lateinit var permissionManager: PermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // middle is injected inside DaggerAppCompatActivity's onCreate, so this read must follow
        // super.onCreate.
        permissionManager = middle.permissionManager
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference keeps the manager from holding a paused activity.
        permissionManager.activity = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // request code used by PermissionManager for its permission requests
        if (requestCode == 10) {
            // Spreading copies the Array<out String> into the Array<String> the manager takes.
            permissionManager.onRequestPermissionsResult(
                arrayOf(*permissions),
                grantResults
            )
        } else {
            super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onResume() {
        permissionManager.activity = this
        super.onResume()
    }

}
