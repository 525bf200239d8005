/*
 * Parses and writes UpdateWrapper JSON, whose only field "android" is a nested Update object
 * handled by Moshi's adapter for Update. A one-bit mask records whether "android" appeared. If it
 * is missing, the cached reflective constructor receives the mask so the wrapper gets a default
 * Update. Unknown names are skipped.
 */
package com.bralevo.singleapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpdateWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  /**
   * The nested object is decoded by whatever adapter Moshi provides for Update, not by this class.
   */
  private val updateAdapter: JsonAdapter<Update> = moshi.adapter(Update::class.java, emptySet(),
      "android")

  @Volatile
  private var constructorRef: Constructor<UpdateWrapper>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter").append('(').append("UpdateWrapper").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateWrapper {
    var android: Update? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          android = updateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android",
              reader)
          // With only one field, assigning the mask directly gives the same 0xfffffffe as clearing
          // bit 0 would.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "android" is absent the mask stays -1, so the constructor fills in the default Update().
    return if (mask0 == 0xfffffffe.toInt()) {
      UpdateWrapper(
        android = android!!
      )
    } else {
      val localConstructor: Constructor<UpdateWrapper> = this.constructorRef ?:
          UpdateWrapper::class.java.getDeclaredConstructor(Update::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker parameter; the constructor uses only the mask to choose
      // defaults.
      localConstructor.newInstance(
          android,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: UpdateWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    // Only the nested object is written; the forwarded top-level properties never appear in the
    // output.
    updateAdapter.toJson(writer, value.android)
    writer.endObject()
  }
}
