package com.bralevo.middle.notifications

/**
 * What the local notification receiver needs from the application.
 */
interface LocalNotificationsAppInterface {
    fun isAppBackgrounded(): Boolean

    fun onDeviceReboot()
}
