/*
 * Moshi adapter that turns JSON objects with the keys enabled and googleStorePackageName into
 * SuicideFeature instances and back. fromJson accepts the keys in any order, skips unknown keys,
 * throws on JSON null for either known key, and clears one mask bit for each key it sees. When
 * both keys are present it calls the constructor directly; otherwise it calls a cached reflected
 * constructor that applies SuicideFeature's defaults for the missing keys. toJson rejects a null
 * value and writes both keys.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SuicideFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<SuicideFeature>() {
    private val options = JsonReader.Options.of("enabled", "googleStorePackageName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isEnabled"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "googleStorePackageName"
    )

    /**
     * Looked up on first need and reused; volatile, so a constructor stored by one thread is
     * visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<SuicideFeature>? = null

    override fun fromJson(reader: JsonReader): SuicideFeature {
        var isEnabled = false
        // Nullable so that absence can be detected: it stays null only when the key never
        // appeared, and in that case bit 2 of requiredMask is still set.
        var googleStorePackageName: String? = null
        var requiredMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isEnabled", "enabled", reader)
                    requiredMask = requiredMask and 1.inv()
                }

                1 -> {
                    googleStorePackageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "googleStorePackageName",
                            "googleStorePackageName",
                            reader
                        )
                    requiredMask = requiredMask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Equality means both bits were cleared, so googleStorePackageName was assigned a non-null
        // value and the cast below cannot fail. Example: with only enabled present, requiredMask
        // is 0xfffffffd, so the null package name goes to the reflected constructor with bit 2
        // set, and that constructor uses the declared default instead.
        return if (requiredMask == 0xfffffffc.toInt()) {
            SuicideFeature(
                isEnabled = isEnabled,
                googleStorePackageName = googleStorePackageName as String
            )
        } else {
            (
                constructorRef ?: SuicideFeature::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                )
                .newInstance(
                    isEnabled,
                    googleStorePackageName,
                    requiredMask,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SuicideFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("googleStorePackageName")
        stringAdapter.toJson(writer, value_.googleStorePackageName)
        writer.endObject()
    }

    override fun toString() = buildString(36) {
        append("GeneratedJsonAdapter(").append("SuicideFeature")
            .append(')')
    }
}
