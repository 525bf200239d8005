/*
 * Reads and writes TokenInfo as a JSON object with name, service_type and system_id. name and
 * service_type must be present and non-null, or a JsonDataException is thrown. A bit mask records
 * whether system_id appeared. That choice picks between the plain constructor and Kotlin's
 * defaults constructor, so an absent system_id gets TokenInfo's default "0" while an explicit null
 * stays null.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class TokenInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenInfo>() {

    /**
     * Order must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "service_type", "system_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "systemId")

    override fun toString(): String = buildString(31) {
        this.append("GeneratedJsonAdapter(").append("TokenInfo").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): TokenInfo {
        reader.beginObject()
        var name: String? = null
        var serviceType: String? = null
        var systemId: String? = null
        // With all bits set, every defaultable parameter takes its default; bit 2 (value 4)
        // belongs to systemId, the third constructor parameter.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null for name is rejected here; an absent name is only caught
                    // after the object ends.
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    serviceType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "serviceType",
                        "service_type",
                        reader
                    )
                }

                2 -> {
                    systemId = this.nullableStringAdapter.fromJson(reader)
                    // -5 is -1 with bit 2 cleared, which marks systemId as supplied; for example,
                    // {"name":"a","service_type":"b","system_id":null} gives mask -5 and systemId
                    // null.
                    mask = mask and -5
                }

                -1 -> {
                    // Unknown keys and their values are skipped instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once systemId has been supplied, every parameter has a value, so the ordinary
        // constructor is used without reflection.
        if (mask == -5) {
            return TokenInfo(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                serviceType = serviceType ?: throw Util.missingProperty("serviceType", "service_type", reader),
                systemId = systemId
            )
        } else {
            // The defaults constructor takes the three Strings, the mask and a marker argument; it
            // is looked up by reflection on first need and cached in constructorRef.
            val localConstructor = this.constructorRef
                ?: TokenInfo::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With mask -1, the null systemId is replaced by the default "0"; for example,
            // {"name":"a","service_type":"b"} yields systemId "0".
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                serviceType ?: throw Util.missingProperty("serviceType", "service_type", reader),
                systemId, mask, null
            )
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others reading the field.
     */
    @Volatile
    private var constructorRef: Constructor<TokenInfo>? = null

    override fun toJson(writer: JsonWriter, value: TokenInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("service_type")
        this.stringAdapter.toJson(writer, value.serviceType)
        writer.name("system_id")
        this.nullableStringAdapter.toJson(writer, value.systemId)
        writer.endObject()
    }
}
