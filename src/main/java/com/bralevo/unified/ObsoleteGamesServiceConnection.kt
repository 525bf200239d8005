/*
 * Hands the service to onServiceCreated when an Android service binding delivers the obsolete
 * games service binder.
 */
package com.bralevo.unified

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.bralevo.game.obsolete.IObsoleteGamesService
import com.bralevo.unified.utils.Logger

class ObsoleteGamesServiceConnection(
    val onServiceCreated: (IObsoleteGamesService) -> Unit
) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        Logger.v { "GameFragment.onServiceConnected" }
        // Binders of any other type are ignored, so the callback does not fire for them.
        if (iBinder is IObsoleteGamesService.IObsoleteGamesServiceBinder) {
            onServiceCreated(iBinder.service)
        }
    }

    /**
     * Disconnection does nothing, and nothing here clears the service already given to the
     * callback.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
    }
}
