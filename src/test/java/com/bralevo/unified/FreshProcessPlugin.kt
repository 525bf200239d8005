package com.bralevo.unified

import androidx.lifecycle.ViewModelProvider
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.singleapp.SingleAppUtils
import com.velvetec.client.VelveTecClient
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's application starts as in a new process, as on a device: the network configuration that NetworkImpl keeps
 * once a process (over the first application's repository) is cleared before the application is created, and so is
 * AndroidX's view-model factory, which keeps the first application it is given, the single-app location check's done
 * flag and the VelveTec client, which keeps the context of the first application. Registered in META-INF/services.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        NetworkImpl::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run { isAccessible = true; set(null, null) }
        SingleAppUtils.isLocationValidated = false
        VelveTecClient.instance = null
    }
}
