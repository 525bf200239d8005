/*
 * Converts LocalNotification to and from JSON for Moshi, reading keys through a fixed option table
 * and writing every field under its snake_case key. Construction fetches one Moshi adapter per
 * field type, once; fromJson gathers values into locals and builds the object after endObject,
 * while toJson writes the six keys in declaration order. Only id is required when reading.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<LocalNotification>() {

    /**
     * selectName returns indices 0 to 5 in this order, so the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description", "action_data", "trigger", "time_range"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by title, description and action_data; the non-null id is enforced by the checks in
     * fromJson, not by the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableTriggerAdapter: JsonAdapter<Trigger?> = moshi.adapter(Trigger::class.java, emptySet(), "trigger")
    private val nullableTimeRangeAdapter: JsonAdapter<TimeRange?> = moshi.adapter(TimeRange::class.java, emptySet(), "timeRange")

    override fun fromJson(reader: JsonReader): LocalNotification {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var actionData: String? = null
        var trigger: Trigger? = null
        var timeRange: TimeRange? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here; a duplicate key simply overwrites the
                // earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> actionData = nullableStringAdapter.fromJson(reader)
                4 -> trigger = nullableTriggerAdapter.fromJson(reader)
                5 -> timeRange = nullableTimeRangeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped with their whole value, so any nested object under
                    // them is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent id throws missingProperty; absent optional keys stay null.
        return LocalNotification(
            id = id ?: throw Util.missingProperty(
                "id", "id", reader
            ),
            title = title,
            description = description,
            actionData = actionData,
            trigger = trigger,
            timeRange = timeRange
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalNotification?) {
        if (value_ == null) {
            // Wrapping the adapter with nullSafe() writes JSON null instead of reaching this
            // check.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("action_data")
        nullableStringAdapter.toJson(writer, value_.actionData)
        writer.name("trigger")
        nullableTriggerAdapter.toJson(writer, value_.trigger)
        writer.name("time_range")
        nullableTimeRangeAdapter.toJson(writer, value_.timeRange)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the length of "GeneratedJsonAdapter(LocalNotification)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LocalNotification").append(')')
    }
}
