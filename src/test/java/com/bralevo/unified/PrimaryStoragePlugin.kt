package com.bralevo.unified

import android.os.Process
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowStorageManager
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/**
 * The device's part: Robolectric's device has no storage volume, and the app asks for the primary one while the
 * application is created (AndroidUtils.getTotalInternalMemorySize), before any test body runs. This gives every
 * Robolectric device a built-in primary volume first (no fs uuid, as the built-in storage reports). Registered in
 * META-INF/services.
 */
class PrimaryStoragePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val volume = StorageVolumeBuilder("primary", File(System.getProperty("java.io.tmpdir")), "Internal storage",
            Process.myUserHandle(), "mounted")
            .setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build()
        ShadowStorageManager().addStorageVolume(volume)
    }
}
