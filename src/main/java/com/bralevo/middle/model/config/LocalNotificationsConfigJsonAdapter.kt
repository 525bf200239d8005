/*
 * Reads and writes LocalNotificationsConfig as a JSON object with four keys. fromJson walks the
 * object once and matches each name against the options table. It sends the three string values to
 * one shared nullable adapter and the list to an adapter Moshi supplies for LocalNotification;
 * unknown keys are skipped. No field is required or defaulted, so it needs no bitmask and calls
 * the constructor directly. toJson writes the same four keys in a fixed order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocalNotificationsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LocalNotificationsConfig>() {

    /**
     * The order here fixes the index selectName returns in fromJson: 0 color, 1 date format, 2
     * time range format, 3 notifications.
     */
    private val options = JsonReader.Options.of("android_small_icon_color", "date_format", "time_range_format", "notifications")

    /**
     * One adapter serves all three string fields, and a JSON null comes back as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "androidSmallIconColor")
    private val nullableListOfLocalNotificationAdapter: JsonAdapter<List<LocalNotification>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LocalNotification::class.java), emptySet(), "localNotifications"
    )

    /**
     * Capacity 46 equals the length of the label.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(LocalNotificationsConfig)") }

    override fun fromJson(reader: JsonReader): LocalNotificationsConfig {
        // Locals start null, so an absent key yields a null field, and a repeated key overwrites
        // the earlier value.
        var androidSmallIconColor: String? = null
        var dateFormat: String? = null
        var timeRangeFormat: String? = null
        var localNotifications: List<LocalNotification>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> androidSmallIconColor = nullableStringAdapter.fromJson(reader)
                1 -> dateFormat = nullableStringAdapter.fromJson(reader)
                2 -> timeRangeFormat = nullableStringAdapter.fromJson(reader)
                3 -> localNotifications = nullableListOfLocalNotificationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LocalNotificationsConfig(androidSmallIconColor, dateFormat, timeRangeFormat, localNotifications)
    }

    override fun toJson(writer: JsonWriter, config: LocalNotificationsConfig?) {
        // Only a non-null config can be written; callers who need null output must wrap this
        // adapter with nullSafe.
        config ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("android_small_icon_color")
        nullableStringAdapter.toJson(writer, config.androidSmallIconColor)
        writer.name("date_format")
        nullableStringAdapter.toJson(writer, config.dateFormat)
        writer.name("time_range_format")
        nullableStringAdapter.toJson(writer, config.timeRangeFormat)
        writer.name("notifications")
        // Null fields are still handed to the writer, and its serializeNulls setting decides
        // whether they appear as null or are dropped.
        nullableListOfLocalNotificationAdapter.toJson(writer, config.localNotifications)
        writer.endObject()
    }
}
