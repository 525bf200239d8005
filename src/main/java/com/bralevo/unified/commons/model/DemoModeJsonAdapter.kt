/*
 * Reads and writes DemoMode as a JSON object with the keys logged_in_enabled and
 * logged_out_enabled, using one boolean adapter for both values. fromJson tracks which keys
 * appeared in a two-bit mask and calls the primary constructor when both did. Otherwise it goes
 * through a reflectively found defaults constructor, which is cached in constructorRef after its
 * first use.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

    class DemoModeJsonAdapter(moshi: Moshi) : JsonAdapter<DemoMode>() {
        @Volatile
        private var constructorRef: Constructor<DemoMode>? = null

        /**
         * Index 0 maps to isLoggedInEnabled and index 1 to isLoggedOutEnabled, matching the when
         * branches and mask bits 1 and 2.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("logged_in_enabled",
                "logged_out_enabled")
        
        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLoggedInEnabled")
                
        override fun fromJson(reader: JsonReader): DemoMode {
            // These are placeholders only. An absent key keeps its mask bit set, so the defaults
            // constructor supplies the declared false instead.
            var isLoggedInEnabled: Boolean = false
            var isLoggedOutEnabled: Boolean = false
            // Each cleared bit marks a property that was present in the JSON.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                // Unknown keys are skipped. A JSON null for either known key throws through
                // Util.unexpectedNull, and a repeated key keeps the last value.
                when (reader.selectName(options)) {
                    0 -> {
                        isLoggedInEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoggedInEnabled", "logged_in_enabled", reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        isLoggedOutEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoggedOutEnabled", "logged_out_enabled", reader)
                        mask0 = mask0 and 2.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // -4 means bits 0 and 1 are both cleared. With only logged_in_enabled present, mask0
            // is -2, so bit 1 stays set and isLoggedOutEnabled falls back to its default.
            if (mask0 == -4) {
                // All properties were present, so the primary constructor can be used directly.
                return DemoMode(
                        isLoggedInEnabled = isLoggedInEnabled,
                        isLoggedOutEnabled = isLoggedOutEnabled
                )
            }
            // Missing properties fall back to their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<DemoMode> = this.constructorRef
                    ?: DemoMode::class.java.getDeclaredConstructor(
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The final null fills the marker parameter of the defaults constructor.
            return localConstructor.newInstance(isLoggedInEnabled, isLoggedOutEnabled, mask0, null)
        }
        
        override fun toJson(writer: JsonWriter, value: DemoMode?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("logged_in_enabled")
            booleanAdapter.toJson(writer, value.isLoggedInEnabled)
            writer.name("logged_out_enabled")
            booleanAdapter.toJson(writer, value.isLoggedOutEnabled)
            writer.endObject()
        }
        
        /**
         * The capacity of 30 equals the length of GeneratedJsonAdapter(DemoMode): 21 + 8 + 1.
         */
        override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("DemoMode").append(')')
        }
    }
