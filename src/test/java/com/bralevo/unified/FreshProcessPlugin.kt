package com.bralevo.unified

import com.bralevo.middle.network.NetworkImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's application starts as in a new process, as on a device: the network configuration that NetworkImpl keeps
 * once a process (over the first application's repository) is cleared before the application is created. Registered in
 * META-INF/services.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        NetworkImpl::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
    }
}
