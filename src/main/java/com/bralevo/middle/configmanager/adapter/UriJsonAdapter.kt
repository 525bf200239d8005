/*
 * Reads a JSON string into an android.net.Uri through Uri.parse; writing emits nothing.
 */
package com.bralevo.middle.configmanager.adapter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object UriJsonAdapter : JsonAdapter<Uri>() {
    @ToJson
    override fun toJson(writer: JsonWriter, value: Uri?) {
        // do nothing
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Uri? {
        // Uri.parse does not validate its input, so any string yields a Uri, while a JSON null
        // makes nextString throw.
        return Uri.parse(reader.nextString())
    }
}
