package com.bralevo.middle.notifications

/**
 * Schedules the configured local notifications as the app goes to the background and back.
 */
interface INotificationManager {
    fun onAppBackgrounded()

    fun onAppForegrounded()

    fun saveConfig()

    fun onDeviceReboot()
}
