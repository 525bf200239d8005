/*
 * Reads and writes TimeRange as a JSON object with optional time_start and time_end strings. Moshi
 * finds this adapter by the TimeRange class name plus JsonAdapter, because TimeRange is marked
 * @JsonClass(generateAdapter = true). fromJson matches known names through the options table and
 * hands each value to the nullable String adapter. toJson writes both names in a fixed order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TimeRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeRange>() {

    /**
     * selectName returns indexes into this list, so the 0 and 1 branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time_start", "time_end")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timeStart")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TimeRange").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TimeRange {
        reader.beginObject()
        var timeStart: String? = null
        var timeEnd: String? = null

        // A missing key leaves its field null, and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> timeStart = this.nullableStringAdapter.fromJson(reader)
                1 -> timeEnd = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeRange(timeStart, timeEnd)
    }

    override fun toJson(writer: JsonWriter, value: TimeRange?) {
        // Refuses a null TimeRange; callers that write nullable values need the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_start")
        this.nullableStringAdapter.toJson(writer, value.timeStart)
        writer.name("time_end")
        this.nullableStringAdapter.toJson(writer, value.timeEnd)
        writer.endObject()
    }
}
