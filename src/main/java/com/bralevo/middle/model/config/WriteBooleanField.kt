/*
 * Writes one boolean through the adapter, then writes the name of the property that comes next.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

internal fun writeBooleanField(
    value: Boolean,
    adapter: JsonAdapter<Boolean>,
    writer: JsonWriter,
    nextName: String,
) {
    adapter.toJson(writer, value)
    writer.name(nextName)
}
