/*
 * Converts between JSON objects and RateUs, mapping the key android_enabled to isEnabled. fromJson
 * skips unknown keys and rejects a null value. It records in a bit mask whether the key appeared,
 * then calls the plain constructor or, if the key was missing, the Kotlin defaults constructor,
 * which is looked up by reflection and cached. toJson always writes the key.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RateUsJsonAdapter(moshi: Moshi) : JsonAdapter<RateUs>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; concurrent
     * first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RateUs>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("android_enabled")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    override fun toString(): String {
        // Capacity 28 is the exact length of GeneratedJsonAdapter(RateUs): 21 + 6 + 1 characters.
        val builder: StringBuilder = StringBuilder(28).append("GeneratedJsonAdapter(").append("RateUs").append(')')
        val result: String = builder.toString()

        return result
    }

    override fun fromJson(reader: JsonReader): RateUs {

        reader.beginObject()
        var isEnabled: Boolean? = false
        // Bit 0 set means isEnabled still takes its default; -1 starts with every bit set.
        var mask: Int = -1


        while(reader.hasNext()) {
            val index=reader.selectName(options)

            when(index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isEnabled=booleanAdapter.fromJson(reader)
                    if (isEnabled === null) {
                        throw Util . unexpectedNull ("isEnabled", "android_enabled", reader)
                    }
                    // Clearing bit 0 turns -1 into -2; a repeated key overwrites isEnabled and
                    // leaves the mask unchanged.
                    mask=mask and 1.inv()

                }
            }
        }


        reader.endObject()
        // All fields were present, so the defaults constructor is not needed
        if(mask==-2){
            return RateUs(isEnabled as Boolean)
        }
        var localConstructor: Constructor<RateUs>?
        localConstructor = constructorRef
        if(localConstructor === null) {
            localConstructor= RateUs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // Mask -1 makes the defaults constructor ignore the false passed here and use the default;
        // the trailing null fills the marker parameter.
        val result = localConstructor!!.newInstance(isEnabled, mask, null)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: RateUs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android_enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
