/*
 * Converts an Iovation model to and from a JSON object with the keys registration_enabled and
 * pas_enabled, using one shared Boolean adapter for both. fromJson matches names by index against
 * options, so the order of the names there must match the branches of its when. A bit mask records
 * which keys were read: if both appear, the model's constructor is called directly. Otherwise a
 * reflective constructor is looked up once, cached in constructorRef, and handed the mask so
 * missing properties take their declared defaults.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IovationJsonAdapter(moshi: Moshi) : JsonAdapter<com.bralevo.unified.commons.model.Iovation>() {
    /**
     * The index of each name here is the branch number that fromJson's when matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("registration_enabled", "pas_enabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRegistrationEnabled")

    /**
     * Filled lazily on the first partial object. If threads race, each may do the lookup and store
     * the same constructor, which does no harm.
     */
    @Volatile
    private var constructorRef: Constructor<com.bralevo.unified.commons.model.Iovation>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Iovation")
        append(')')
    }

    override fun fromJson(reader: JsonReader): com.bralevo.unified.commons.model.Iovation {
        var isRegistrationEnabled: Boolean = false
        var isPasEnabled: Boolean = false
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isRegistrationEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRegistrationEnabled", "registration_enabled", reader)
                    // Starting from -1, clearing bit 0 gives -2, and clearing bit 1 as well gives
                    // -4.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isPasEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPasEnabled", "pas_enabled", reader)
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
        // -4 means both keys were read. With only pas_enabled present, the mask is -1 and not 1,
        // which is -3, so the reflective path below runs.
        if (mask0 == -4) {
            return com.bralevo.unified.commons.model.Iovation(
                isRegistrationEnabled = isRegistrationEnabled,
                isPasEnabled = isPasEnabled
            )
        }
        // Missing properties fall back to the model's defaults through its synthetic constructor.
        val localConstructor = this.constructorRef
            ?: com.bralevo.unified.commons.model.Iovation::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to ignore in favour of defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(isRegistrationEnabled, isPasEnabled, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: com.bralevo.unified.commons.model.Iovation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registration_enabled")
        booleanAdapter.toJson(writer, value_.isRegistrationEnabled)
        writer.name("pas_enabled")
        booleanAdapter.toJson(writer, value_.isPasEnabled)
        writer.endObject()
    }

}
