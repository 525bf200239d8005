/*
 * Reads and writes Trigger as a JSON object in which type is required and non-null and value is an
 * optional string. Known names are matched through the options table and unknown ones are skipped.
 * The Trigger is built only after the object closes.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TriggerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Trigger>() {

    /**
     * selectName returns indexes into this list, so the 0 and 1 branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Trigger").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Trigger {
        reader.beginObject()
        var type: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for type throws a JsonDataException that names both the property
                    // and its JSON key.
                    type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    // value may be null or absent, and both cases leave it null.
                    value = this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing type is detected only here, after endObject, so the whole object is consumed
        // before the failure.
        return Trigger(type ?: throw Util.missingProperty("type", "type", reader), value)
    }

    override fun toJson(writer: JsonWriter, trigger: Trigger?) {
        // Refuses a null Trigger; wrap the adapter with nullSafe() to write nullable values.
        if (trigger == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, trigger.type)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, trigger.value)
        writer.endObject()
    }
}
