package com.zennetix.sportsdk.connectivity

import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.annotation.RequiresApi

/**
 * Network connectivity status
 */
sealed class NetworkState {
    /**
     * No connectivity
     */
    object NotConnected : NetworkState() {
        /**
         * Fixed to false, so every `hasInternet` check treats the disconnected state as having no
         * internet without inspecting any network object.
         */
        override val hasInternet = false
    }

    /**
     * Connected state
     */
    sealed class ConnectedState(override val hasInternet: Boolean) : NetworkState() {

        /**
         * Connected state for API21+
         *
         * @param capabilities Current network capabilities
         */
        @RequiresApi(21)
        data class Connected(val capabilities: NetworkCapabilities) :
            ConnectedState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

        /**
         * Connected state for API20
         *
         * @param networkInfo Current [NetworkInfo] for this network
         */
        data class ConnectedLegacy(val networkInfo: NetworkInfo) :
            ConnectedState(networkInfo.isConnectedOrConnecting)

    }

    /**
     * Returns `true` if the connected network has internet capabilities
     */
    abstract val hasInternet: Boolean
}
