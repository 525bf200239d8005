/*
 * Reads and writes GameIntegrationInterface through its single supported_features key, skipping
 * all other keys. A one-bit mask records whether the key was present. If it was, the public
 * constructor is called; if not, a cached reflective defaults constructor supplies the default
 * features object.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameIntegrationInterfaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameIntegrationInterface>() {

    private val options: JsonReader.Options = JsonReader.Options.of("supported_features")

    private val gameIntegrationInterfaceFeaturesAdapter:
            JsonAdapter<GameIntegrationInterfaceFeatures> =
        moshi.adapter(
            GameIntegrationInterfaceFeatures::class.java,
            emptySet(),
            "supportedFeatures"
        )

    @Volatile
    private var constructorRef: Constructor<GameIntegrationInterface>? = null

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("GameIntegrationInterface").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GameIntegrationInterface {
        reader.beginObject()
        var supportedFeatures: GameIntegrationInterfaceFeatures? = null
        // Bit 0 stays set unless supported_features is read, so an absent key leaves mask0 at -1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    supportedFeatures = gameIntegrationInterfaceFeaturesAdapter.fromJson(reader)
                    // An explicit JSON null is rejected; only a missing key falls back to the
                    // default.
                    if (supportedFeatures == null) {
                        throw Util.unexpectedNull("supportedFeatures", "supported_features", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was read, so supportedFeatures is non-null and the public
        // constructor can be used.
        if (mask0 == 0xfffffffe.toInt()) {
            return GameIntegrationInterface(
                supportedFeatures!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            // Looked up once and cached in the volatile field; the parameters are the property
            // type, the Int mask and the marker type.
            if (localConstructor == null) {
                localConstructor = GameIntegrationInterface::class.java.getDeclaredConstructor(
                    GameIntegrationInterfaceFeatures::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // With mask0 still -1, bit 0 tells the constructor to ignore the null
            // supportedFeatures and build its default instead.
            return localConstructor.newInstance(
                supportedFeatures,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GameIntegrationInterface?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supported_features")
        gameIntegrationInterfaceFeaturesAdapter.toJson(writer, value_.supportedFeatures)
        writer.endObject()
    }
}
