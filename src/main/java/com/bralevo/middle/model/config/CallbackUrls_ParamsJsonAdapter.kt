/*
 * Converts CallbackUrls.Params to and from JSON with Moshi. fromJson matches four keys, accepts a
 * JSON null for each of them and clears one mask bit for each key it sees. When the low four bits
 * are all cleared it calls the constructor directly; otherwise a cached reflective constructor
 * fills the missing parameters with defaults. toJson passes the four fields to the writer in
 * option order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CallbackUrls_ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CallbackUrls.Params>() {

    private val options = JsonReader.Options.of(
        "isOptional",
        "key",
        "replace_key",
        "set_value"
    )

    /**
     * The boxed Boolean type lets a JSON null decode to null instead of failing, and the
     * reflective lookup below uses the same boxed type to match the nullable parameter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOptional")
    /**
     * One string adapter is shared by key, replace_key and set_value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<CallbackUrls.Params>? = null

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(CallbackUrls.Params)") }
    }

    override fun fromJson(reader: JsonReader): CallbackUrls.Params {
        // Example: {"key":"a","set_value":"b"} clears bits 1 and 3, leaving 0xFFFFFFF5, so
        // isOptional and replaceKey take their defaults through the reflective path.
        var constructorMask = -1
        var isOptional: Boolean? = null
        var key: String? = null
        var replaceKey: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their whole values.
                    reader.skipValue()
                }
                0 -> {
                    isOptional = nullableBooleanAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    replaceKey = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x4.inv()
                }
                3 -> {
                    // set_value is stored in the property named value, and a repeated key
                    // overwrites the earlier value.
                    value = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x8.inv()
                }
            }
        }
        reader.endObject()

        return if (constructorMask == 0xFFFFFFF0.toInt()) {
            CallbackUrls.Params(
                isOptional = isOptional,
                key = key,
                replaceKey = replaceKey,
                value = value,
            )
        } else {
            val localConstructor = constructorRef ?: CallbackUrls.Params::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, and the set mask bits make the
            // constructor ignore the nulls passed for absent fields.
            localConstructor.newInstance(isOptional, key, replaceKey, value, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CallbackUrls.Params?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isOptional")
        nullableBooleanAdapter.toJson(writer, value.isOptional)

        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)

        writer.name("replace_key")
        nullableStringAdapter.toJson(writer, value.replaceKey)

        writer.name("set_value")
        // Here value is the Params being written, so value.value is its set_value field.
        nullableStringAdapter.toJson(writer, value.value)

        writer.endObject()
    }
}
