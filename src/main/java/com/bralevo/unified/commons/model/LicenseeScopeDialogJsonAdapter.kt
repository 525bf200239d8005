/*
 * Converts LicenseeScopeDialog to and from a JSON object with the keys "enabled" and "duration".
 * Both are nullable, so JSON null is accepted for either. fromJson records each key it sees as a
 * cleared bit in mask. It then builds the object directly if both keys appeared, or through the
 * cached reflective defaults constructor otherwise. toJson always writes both keys.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LicenseeScopeDialogJsonAdapter(moshi: Moshi) : JsonAdapter<LicenseeScopeDialog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "duration")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  @Volatile
  private var constructorRef: Constructor<LicenseeScopeDialog>? = null

  public override fun fromJson(reader: JsonReader): LicenseeScopeDialog {
    var enabled: Boolean? = null
    var duration: Int? = null
    // Bit 0 marks "enabled" and bit 1 marks "duration". With only "duration" present, mask ends as
    // 0xfffffffe, so the constructor uses the default for enabled.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // 0xfffffffc means both low bits were cleared, that is, both keys appeared, even if their
    // values were null.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LicenseeScopeDialog(
        enabled = enabled,
        duration = duration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<LicenseeScopeDialog>? = this.constructorRef ?:
                LicenseeScopeDialog::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup takes the two property types, the Int mask and the marker type. It runs once,
      // and constructorRef holds the result for later calls; the trailing null fills the marker
      // slot.
      return localConstructor!!.newInstance(
          enabled,
          duration,
          mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LicenseeScopeDialog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)

    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)

    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(LicenseeScopeDialog)"
}
