/*
 * Provides the reading step shared by the ordered adapters. It reads one whole JSON value, takes
 * the key order from a reserved "order:sort" entry, and fills an OrderedJSONObject with the
 * entries whose values the subclass's parseValue accepts.
 */
package com.bralevo.middle.configmanager.adapter.ordered

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.io.IOException

abstract class OrderedJsonObjectJsonAdapter<T> : JsonAdapter<OrderedJSONObject<T>>() {

    companion object {
        const val ORDER_SORT = "order:sort"
    }

    @Throws(IOException::class)
    fun fromJson(
        reader: JsonReader,
        parseValue: (Any?) -> T?
    ): OrderedJSONObject<T>? {
        val jsonObject = OrderedJSONObject<T>(emptyList())
        // At a property name no value can be read, so null is returned without consuming anything.
        if (reader.peek() == JsonReader.Token.NAME) {
            return null
        }

        // Any JSON value other than an object, such as an array or a literal, is consumed and
        // gives null.
        when (val value = reader.readJsonValue()) {
            is MutableMap<*, *> -> {
                val objectMap = value as MutableMap<String, Any>
                // The order entry is removed before the loop so it never becomes a value;
                // non-string items in it are dropped, and a missing or non-list entry leaves order
                // null.
                jsonObject.order =
                    (objectMap.remove(ORDER_SORT) as? List<*>)?.mapNotNull { it as? String }?.toMutableList()
                objectMap.forEach {
                    // A null from parseValue skips that key rather than failing the whole object.
                    val parsedValue: T = parseValue(it.value) ?: return@forEach
                    jsonObject.put(it.key, parsedValue)
                }
                return jsonObject
            }
            else -> return null
        }
    }
}
