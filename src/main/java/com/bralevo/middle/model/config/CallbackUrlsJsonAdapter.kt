/*
 * Converts CallbackUrls to and from JSON with Moshi, using a mask where each key read clears one
 * bit. Any bit still set sends construction through a cached reflective constructor that fills in
 * defaults. Params arrays are decoded element by element by the adapter Moshi resolves for
 * CallbackUrls.Params.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CallbackUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<CallbackUrls>() {

    private val options = JsonReader.Options.of(
        "action",
        "params",
        "ignore_url_with_params"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")
    /**
     * Built from a generic array type, so Moshi wraps an array adapter around the element adapter
     * for Params.
     */
    private val nullableArrayOfParamsAdapter: JsonAdapter<Array<CallbackUrls.Params>?> = moshi.adapter(Util.GenericArrayTypeImpl(CallbackUrls.Params::class.java), emptySet(), "params")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "ignoreUrlsWithParams")

    @Volatile
    private var constructorRef: Constructor<CallbackUrls>? = null

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(CallbackUrls)") }
    }

    override fun fromJson(reader: JsonReader): CallbackUrls {
        // With three fields only bits 0 to 2 matter, and each bit still set marks a parameter that
        // needs its default.
        var constructorMask = -1
        var action: String? = null
        var params: Array<CallbackUrls.Params>? = null
        // Starts at the primitive default so the reflective call can pass it even when the key is
        // absent.
        var ignoreUrlsWithParams = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nullable adapter keeps a JSON null as null, and the key still counts as
                    // present, so its bit is cleared.
                    action = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    params = nullableArrayOfParamsAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    // Unlike action and params, a JSON null here throws, because the field is a
                    // non-null Boolean.
                    ignoreUrlsWithParams = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ignoreUrlsWithParams", "ignore_url_with_params", reader)
                    constructorMask = constructorMask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        // Example: if only action is present the mask is 0xFFFFFFFE, leaving bits 1 and 2 set, so
        // the else branch supplies params as null and ignoreUrlsWithParams as false.
        return if (constructorMask == 0xFFFFFFF8.toInt()) {
            CallbackUrls(
                action = action,
                params = params,
                ignoreUrlsWithParams = ignoreUrlsWithParams,
            )
        } else {
            val localConstructor = constructorRef ?: CallbackUrls::class.java.getDeclaredConstructor(
                String::class.java,
                Array<CallbackUrls.Params>::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(action, params, ignoreUrlsWithParams, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CallbackUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        nullableStringAdapter.toJson(writer, value.action)

        writer.name("params")
        nullableArrayOfParamsAdapter.toJson(writer, value.params)

        writer.name("ignore_url_with_params")
        booleanAdapter.toJson(writer, value.ignoreUrlsWithParams)

        writer.endObject()
    }
}
