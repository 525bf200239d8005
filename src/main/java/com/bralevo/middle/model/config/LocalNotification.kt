/*
 * Models a notification entry parsed by Moshi and exposes its kind as a value derived from the
 * trigger.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalNotification(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "action_data") val actionData: String?,
    @Json(name = "trigger") val trigger: Trigger?,
    @Json(name = "time_range") val timeRange: TimeRange?
) {
    /**
     * Recomputed on each access: a null trigger, a null trigger type or an unmatched string yields
     * EXACT_TIME, while "not_played_for" yields PLAY.
     */
    val type: NotificationType
        get() = when(trigger?.type) {
        "not_played_for" -> NotificationType.PLAY
        "not_loggedin_for" -> NotificationType.LOGIN
        "app_was_not_launched_for" -> NotificationType.LAUNCH_APP
        else -> NotificationType.EXACT_TIME
    }
}
