/*
 * Reads a JSON object whose values are themselves objects into an OrderedJSONObject, turning each
 * nested map into an instance of one class. The nested factory decides when this adapter applies
 * and builds it with a Moshi adapter for that class. fromJson then passes each map through the
 * base parser, which drops entries that come back null.
 */
package com.bralevo.middle.configmanager.adapter.ordered

import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class OrderedJsonObjectGenericJsonAdapter(val genericJsonAdapter: JsonAdapter<*>) : OrderedJsonObjectJsonAdapter<Any?>() {

    @ToJson
    public override fun toJson(writer: JsonWriter, value: OrderedJSONObject<Any?>?) {
        //TODO: support toJson
    }

    @FromJson
    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): OrderedJSONObject<Any?>? =
        fromJson(reader) {
            if (it is Map<*, *>) {
                // Each value arrives as a generic map, so it is written back to a JSON string with
                // ConfigJsonParser.mapAdapter and parsed again by genericJsonAdapter; values that
                // are not maps, such as numbers or strings, give null and are skipped.
                ConfigJsonParser.mapAdapter.toJson(it as Map<String, Any>)
                    .let { mapJsonString -> genericJsonAdapter.fromJson(mapJsonString) }
            } else
                null
        }


    /**
     * Matches only OrderedJSONObject<clazz> with no qualifier annotations; for any other request
     * it returns null so Moshi tries other factories.
     */
    class OrderedJsonObjectGenericJsonAdapterFactory(val clazz: Class<*>) : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi
        ): JsonAdapter<OrderedJSONObject<Any?>>? {
            if (annotations.isNotEmpty()) {
                return null
            }
            return when (Types.getRawType(type)) {
                OrderedJSONObject::class.java -> {
                    // A raw OrderedJSONObject without type arguments is not matched.
                    if (type is ParameterizedType) {
                        // Only the raw type of the first type argument is compared, so that
                        // argument's own generic parameters are ignored.
                        val typeIsJsonObject = when (Types.getRawType(type.actualTypeArguments[0])) {
                            clazz -> true
                            else -> false
                        }
                        if (!typeIsJsonObject)
                            return null
                    } else
                        return null

                    // The adapter for clazz comes from the same Moshi instance, requested without
                    // annotations.
                    val genericJsonAdapter: JsonAdapter<Any> = moshi.adapter<Any>(
                        clazz,
                        Util.NO_ANNOTATIONS
                    )
                    return OrderedJsonObjectGenericJsonAdapter(genericJsonAdapter)
                }
                else -> return null
            }
        }
    }
}
