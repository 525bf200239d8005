/*
 * Reads and writes UpdateStatus as a JSON object with the keys C, D and A, all nullable. fromJson
 * skips unknown keys and clears one mask bit for each key it sees. It uses the full constructor
 * only when all three keys appeared; otherwise it invokes a cached Kotlin default-argument
 * constructor, so missing keys take their declared defaults. toJson writes the three keys in
 * order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateStatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("C", "D", "A")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null can be read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "d")

  /**
   * List elements are decoded through the DownloadInfo adapter that Moshi supplies.
   */
  private val nullableListOfDownloadInfoAdapter: JsonAdapter<MutableList<DownloadInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DownloadInfo::class.java), emptySet(), "linksForUpdate")

  @Volatile
  private var constructorRef: Constructor<UpdateStatus>? = null

  override fun toString(): String = buildString(23) {
      append("GeneratedJsonAdapter(").append("E").append(')')
    }

  override fun fromJson(reader: JsonReader): UpdateStatus {
    var code: Int? = null
    var description: String? = null
    var linksForUpdate: MutableList<DownloadInfo>? = null
    // Bits 0, 1 and 2 stand for C, D and A; they start set and are cleared as each key is read.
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
          // code
          code = nullableIntAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // linksForUpdate
          linksForUpdate = nullableListOfDownloadInfoAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()

    // 0xfffffff8 is -1 with its low three bits cleared.
    if (_mask0 == 0xfffffff8.toInt()) {
        // Return early, we have a full-arity constructor we can invoke!
        return UpdateStatus(
          code = code,
          description = description,
          linksForUpdate = linksForUpdate
        )
      }
    return run {
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
              UpdateStatus::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, MutableList::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
        // Example: JSON with C and D but no A leaves the mask at 0xfffffffc; bit 2 is still set,
        // so linksForUpdate gets its default empty mutable list. By contrast, "A": null clears the
        // bit and passes null.
        localConstructor.newInstance(code, description, linksForUpdate, _mask0, null)
      }
  }

  override fun toJson(writer: JsonWriter, e: UpdateStatus?) {
    if (e == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("C")
    nullableIntAdapter.toJson(writer, e.code)
    writer.name("D")
    nullableStringAdapter.toJson(writer, e.description)
    writer.name("A")
    nullableListOfDownloadInfoAdapter.toJson(writer, e.linksForUpdate)
    writer.endObject()
  }
}
