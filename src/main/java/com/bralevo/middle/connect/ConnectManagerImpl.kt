/*
 * Tracks device connectivity through a ConnectivityManager callback registered at construction and
 * exposes it as a flow of (previous, new) pairs. It also shows or hides a connection snackbar on
 * the resumed activity. onResume stores the activity and onPause clears it, so snackbars appear
 * only between those calls. Coming back online after being offline also starts a background
 * reconnect if the middle layer's network still reads disconnected.
 */
package com.bralevo.middle.connect

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.ConnectManagerSnackbar
import com.bralevo.unified.utils.coroutines.getNewIoScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConnectManagerImpl(
    context: Context,
    val middleLayer: MiddleLayer
): ConnectManager {

    private var currentValue: Boolean = AndroidUtils.hasConnection(context)
    /**
     * Each emission is (value before the change, value after); it starts with both set to the
     * connectivity at construction.
     */
    private val _isConnected: MutableStateFlow<Pair<Boolean, Boolean>> = MutableStateFlow(currentValue to currentValue)
    private var fragmentActivity: FragmentActivity? = null
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Keyed by Network.toString(), so the device counts as offline only when its last known
     * network is lost.
     */
    private val availableNetworks = HashSet<String>()

    fun hideConnectionSnackbar() {
        middleLayer.lobby.commonDialogs.hideConnectionSnackbar()
    }

    init {
        val networkCallback: ConnectivityManager.NetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    availableNetworks.add(network.toString())
                    // Emitted even when already connected, so a second network arriving gives
                    // (true, true).
                    _isConnected.value = currentValue to true
                    showConnectionSnackbar(
                        value = currentValue,
                        newValue = true
                    )
                    // Runs only on an offline-to-online transition; anything thrown by
                    // forceReconnect is swallowed.
                    if (!currentValue && !middleLayer.network.isConnectedFlow().value) {
                        getNewIoScope().launch {
                            try {
                                middleLayer.network.forceReconnect()
                            } catch (e: Throwable) {
                                // reconnect failures are ignored
                            }
                        }
                    }
                    // Updated after the emission and the snackbar call, so both still see the old
                    // value.
                    currentValue = true
                }

                override fun onLost(network: Network) {
                    availableNetworks.remove(network.toString())
                    // With wifi and cellular both up, losing wifi leaves one entry in the set, so
                    // nothing is emitted.
                    if (availableNetworks.isEmpty()) {
                        _isConnected.value = currentValue to false
                        showConnectionSnackbar(
                            value = currentValue,
                            newValue = false
                        )
                        currentValue = false
                    }
                }
            }

        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    override fun onResume(fragmentActivity: FragmentActivity) {
        this.fragmentActivity = fragmentActivity
        // Being offline at resume shows an indefinite snackbar straight away.
        if (!currentValue) {
            showConnectionSnackbar(fragmentActivity, Snackbar.LENGTH_INDEFINITE)
        }
    }

    override fun onPause() {
        fragmentActivity = null
        hideConnectionSnackbar()
    }

    override fun isConnected(): Flow<Pair<Boolean, Boolean>> = _isConnected

    private fun showConnectionSnackbar(value: Boolean, newValue: Boolean) {
        // Staying online shows nothing. Coming online shows a 1000 ms snackbar, and going offline
        // shows an indefinite one.
        if (value && newValue) return
        fragmentActivity?.let {
            if (newValue) {
                showConnectionSnackbar(it, 1000)
            } else {
                showConnectionSnackbar(it, Snackbar.LENGTH_INDEFINITE)
            }
        }
    }

    fun showConnectionSnackbar(activity: FragmentActivity, duration: Int) {
        // The activity must implement ConnectManagerSnackbar and allow it, and the licensee
        // settings must enable notifications.
        val canShowConnectionSnackbar = (activity is ConnectManagerSnackbar) && activity.canShowConnectionSnackbar()
        if (
            middleLayer.isInitialized &&
            middleLayer.repository.configs.licenseeSettings.notificationConnectionEnabled &&
            canShowConnectionSnackbar
        ) {
            middleLayer.lobby.commonDialogs.showConnectionSnackbar(activity, duration)
        }
    }
}
