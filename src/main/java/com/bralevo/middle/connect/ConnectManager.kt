package com.bralevo.middle.connect

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

/**
 * Watches the device's network connection while an activity is resumed.
 */
interface ConnectManager {
    fun onResume(fragmentActivity: FragmentActivity)

    fun onPause()

    /**
     * Pairs of (previous state, new state).
     */
    fun isConnected(): Flow<Pair<Boolean, Boolean>>
}
