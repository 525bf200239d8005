package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.findAnnotation

/**
 * A property kept in this map under its JSON name (its @Json name, else its own name), so a value
 * the style parser put there under that name reads back through the property.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MutableMap<String, Any?>.cached(): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    private fun key(property: KProperty<*>): String = property.findAnnotation<Json>()?.name ?: property.name

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = this@cached[key(property)] as T?

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value != null) this@cached[key(property)] = value else this@cached.remove(key(property))
    }
}
