/*
 * Notification content, each field nullable, consumed by PushSender.sendNotification.
 */
package com.bralevo.middle.push

data class PushMessage(
    val title: String?,
    val message: String?,
    val soundId: String?,
    val ledColor: String?,
    val iconUrl: String?,
    val extraVibration: Boolean = false
)
