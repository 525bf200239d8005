/*
 * Converts CurrencyFormat to and from a five-key JSON object through Moshi. Each value goes
 * through a char, int or boolean adapter that is obtained once from the Moshi instance. fromJson
 * matches each key by its position in options and clears one mask bit for every key it reads. It
 * then builds the object with the primary constructor if all five keys were present, or otherwise
 * with a reflective defaults constructor cached in constructorRef. toJson writes all five keys in
 * a fixed order under the same names that fromJson reads, so its output reads back.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

    class CurrencyFormatJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyFormat>() {
        @Volatile
        private var constructorRef: Constructor<CurrencyFormat>? = null

        /**
         * The key order here fixes the index that selectName returns, from 0 for decimalSeparator
         * to 4 for symbolSeparatedWithSpace. The when branches and mask bits in fromJson follow
         * the same order.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("decimalSeparator", "fractions", "groupSeparator", "isSymbolPrefix", "symbolSeparatedWithSpace")
        
        /**
         * One adapter serves both decimalSeparator and groupSeparator, and booleanAdapter likewise
         * serves both boolean properties.
         */
        private val charAdapter: JsonAdapter<Char> = moshi.adapter(Char::class.javaPrimitiveType, emptySet(), "decimalSeparator")
                
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "fractions")
                
        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSymbolPrefix")
                
        override fun fromJson(reader: JsonReader): CurrencyFormat {
            // These starting values are placeholders. For any key absent from the JSON, its mask
            // bit stays set and the defaults constructor uses the declared default instead.
            var decimalSeparator: Char = '\u0000'
            var fractions: Int = 0
            var groupSeparator: Char = '\u0000'
            var isSymbolPrefix: Boolean = false
            var isSymbolSeparatedWithSpace: Boolean = false
            // Each cleared bit marks a property that was present in the JSON.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                // A JSON null for any known key is rejected through Util.unexpectedNull rather
                // than stored. A repeated key overwrites the earlier value and leaves its bit
                // cleared.
                when (reader.selectName(options)) {
                    0 -> {
                        decimalSeparator = charAdapter.fromJson(reader) ?: throw Util.unexpectedNull("decimalSeparator", "decimalSeparator", reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        fractions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fractions", "fractions", reader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        groupSeparator = charAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupSeparator", "groupSeparator", reader)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        isSymbolPrefix = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSymbolPrefix", "isSymbolPrefix", reader)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        isSymbolSeparatedWithSpace = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSymbolSeparatedWithSpace", "symbolSeparatedWithSpace", reader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // -32 is -1 with the five low bits cleared, meaning every key was read. For example,
            // if only fractions is missing, bits 0, 2, 3 and 4 are cleared, so mask0 is -30 and
            // this branch is skipped.
            if (mask0 == -32) {
                // All properties were present, so the primary constructor can be used directly.
                return CurrencyFormat(
                        decimalSeparator = decimalSeparator,
                        fractions = fractions,
                        groupSeparator = groupSeparator,
                        isSymbolPrefix = isSymbolPrefix,
                        isSymbolSeparatedWithSpace = isSymbolSeparatedWithSpace
                )
            }
            // Missing properties fall back to their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<CurrencyFormat> = this.constructorRef
                    ?: CurrencyFormat::class.java.getDeclaredConstructor(
                            Char::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Char::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The mask is passed on unchanged. In the -30 example bit 1 is still set, so only
            // fractions takes its default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(decimalSeparator, fractions, groupSeparator, isSymbolPrefix, isSymbolSeparatedWithSpace, mask0, null)
        }
        
        /**
         * Writing a null is refused here; a nullSafe() wrapper handles null before this method is
         * reached.
         */
        override fun toJson(writer: JsonWriter, value: CurrencyFormat?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("decimalSeparator")
            charAdapter.toJson(writer, value.decimalSeparator)
            writer.name("fractions")
            intAdapter.toJson(writer, value.fractions)
            writer.name("groupSeparator")
            charAdapter.toJson(writer, value.groupSeparator)
            writer.name("isSymbolPrefix")
            booleanAdapter.toJson(writer, value.isSymbolPrefix)
            // The JSON key drops the "is" prefix of the property name and matches option index 4,
            // so the written object reads back into the same property.
            writer.name("symbolSeparatedWithSpace")
            booleanAdapter.toJson(writer, value.isSymbolSeparatedWithSpace)
            writer.endObject()
        }
        
        /**
         * The capacity of 36 is the exact length of GeneratedJsonAdapter(CurrencyFormat): 21 + 14
         * + 1 characters.
         */
        override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("CurrencyFormat").append(')')
        }
    }
