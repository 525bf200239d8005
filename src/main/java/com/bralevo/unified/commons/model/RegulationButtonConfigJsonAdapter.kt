/*
 * Reads and writes RegulationButtonConfig as JSON with keys bottom_panel_enabled and
 * in_game_real_enabled. fromJson consumes unknown keys, rejects null values, and clears bit 0 or
 * bit 1 of a mask as each key is read. The final mask decides between the plain constructor and
 * the reflected Kotlin defaults constructor, which is cached after the first lookup. toJson emits
 * both keys unconditionally.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegulationButtonConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RegulationButtonConfig>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; concurrent
     * first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RegulationButtonConfig>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("bottom_panel_enabled", "in_game_real_enabled")
    /**
     * Shared by both keys even though it is labelled with the first property's name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPanelEnabled")

    override fun toString(): String {
        // 44 = 21 + 22 + 1, the length of GeneratedJsonAdapter(RegulationButtonConfig).
        val builder: StringBuilder = StringBuilder(44).append("GeneratedJsonAdapter(").append("RegulationButtonConfig").append(')')
        val result: String = builder.toString()

        return result
    }

    override fun fromJson(reader: JsonReader): RegulationButtonConfig {

        reader.beginObject()
        var isPanelEnabled: Boolean? = false
        var isInGameRealEnabled: Boolean? = false
        var mask: Int = -1


        while(reader.hasNext()) {
            val index=reader.selectName(options)

            when(index) {
               -1 ->  {
                    // Both the name and the value are consumed so that the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
               0 ->{
                   isPanelEnabled = booleanAdapter.fromJson(reader)
                   // A JSON null is rejected rather than falling back to the default.
                   if (isPanelEnabled === null) {
                       throw Util . unexpectedNull ("isPanelEnabled", "bottom_panel_enabled", reader)
                   }
                   mask=mask and 1.inv()

                }
               1 -> {
                   isInGameRealEnabled= booleanAdapter.fromJson(reader)
                   if (isInGameRealEnabled === null) {
                       throw Util . unexpectedNull ("isInGameRealEnabled", "in_game_real_enabled", reader)
                   }
                    mask=mask and 2.inv()

                }
            }
        }

        reader.endObject()
        // All fields were present, so the defaults constructor is not needed
        if(mask==-4) {
            // The casts succeed because a mask of -4 means both values were read and checked as
            // non-null.
            return RegulationButtonConfig(isPanelEnabled as Boolean, isInGameRealEnabled as Boolean)
        }
       var localConstructor: Constructor<RegulationButtonConfig>?
       localConstructor=constructorRef;
        if(localConstructor==null) {
           localConstructor = RegulationButtonConfig::class.java.getDeclaredConstructor(
               Boolean::class.javaPrimitiveType,
               Boolean::class.javaPrimitiveType,
               Int::class.javaPrimitiveType,
               Util.DEFAULT_CONSTRUCTOR_MARKER
           )
           constructorRef = localConstructor
       }
        // Example: with only bottom_panel_enabled present the mask is -2 and bit 1 stays set, so
        // isInGameRealEnabled takes its declared default false; null fills the marker parameter.
        val result=   localConstructor!!.newInstance(
            isPanelEnabled,
            isInGameRealEnabled,
            mask,
            null
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: RegulationButtonConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when false, so the output always has two members.
        writer.beginObject()
        writer.name("bottom_panel_enabled")
        booleanAdapter.toJson(writer, value_.isPanelEnabled)
        writer.name("in_game_real_enabled")
        booleanAdapter.toJson(writer, value_.isInGameRealEnabled)
        writer.endObject()
    }
}
