/*
 * Reads and writes DownloadInfo as a JSON object with non-null string keys PN and URL. fromJson
 * rejects an explicit null for either key and tracks the keys it saw in a bit mask. When a key is
 * missing, it falls back to the cached Kotlin default-argument constructor. toJson writes both
 * keys.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DownloadInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PN", "URL")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "packageName")

  @Volatile
  private var constructorRef: Constructor<DownloadInfo>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DownloadInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): DownloadInfo {
    var packageName: String? = null
    var url: String? = null
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // packageName
          packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
              "PN", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // url
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "URL", reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // Both bits are cleared only if both keys were read, and every read was non-null, so the casts
    // below cannot fail.
    if (_mask0 == 0xfffffffc.toInt()) {
        // Return early, we have a full-arity constructor we can invoke!
        return DownloadInfo(
          packageName = packageName as String,
          url = url as String
        )
      }
    return run {
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
              DownloadInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Example: {"PN":"a"} leaves the mask at 0xfffffffe; bit 1 is still set, so url takes the
        // default declared in DownloadInfo.
        localConstructor.newInstance(packageName, url, _mask0, null)
      }
  }

  override fun toJson(writer: JsonWriter, info: DownloadInfo?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() handles null before this
    // method is called.
    if (info == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PN")
    stringAdapter.toJson(writer, info.packageName)
    writer.name("URL")
    stringAdapter.toJson(writer, info.url)
    writer.endObject()
  }
}
