/*
 * Holds four notification settings read from a JSON object by LocalNotificationsConfigJsonAdapter,
 * which passes each value to the constructor parameter whose Json annotation names that key.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocalNotificationsConfig {
    val androidSmallIconColor: String?

    val dateFormat: String?

    val timeRangeFormat: String?

    val localNotifications: List<LocalNotification>?

    constructor(
        @Json(name = "android_small_icon_color") androidSmallIconColor: String?,
        @Json(name = "date_format") dateFormat: String?,
        @Json(name = "time_range_format") timeRangeFormat: String?,
        @Json(name = "notifications") localNotifications: List<LocalNotification>?
    ) {
        // Values are stored as given: none has a default, so a missing key or a JSON null leaves
        // its field null.
        this.androidSmallIconColor = androidSmallIconColor
        this.dateFormat = dateFormat
        this.timeRangeFormat = timeRangeFormat
        this.localNotifications = localNotifications
    }
}
