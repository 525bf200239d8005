package com.bralevo.middle.generic

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

/**
 * Serializes a sealed class value as a single-key object whose key is the subclass's simple name
 * and whose value is the subclass's own JSON.
 */
class SealedClassTypeAdapter<T : Any>(val kclass: KClass<Any>, val gson: Gson) : TypeAdapter<T>() {
    override fun read(jsonReader: JsonReader): T? {
        jsonReader.beginObject()
        val subclassName = jsonReader.nextName()
        // Matching uses the subclass's exact simple name; an unknown key throws.
        val subclass = kclass.sealedSubclasses.firstOrNull { it.simpleName == subclassName }
                ?: throw Exception("${subclassName} is not found to be a data class of the sealed class ${kclass.qualifiedName}")
        // The subclass adapter consumes the whole nested value, leaving the reader at the
        // wrapper's closing brace.
        val decoded: Any? = gson.fromJson(jsonReader, subclass.javaObjectType)
        jsonReader.endObject()
        // Object subclasses keep their singleton instance instead of the deserialized copy
        val objectInstance = subclass.objectInstance
        return (objectInstance ?: decoded) as T?
    }

    override fun write(out: JsonWriter, value: T) {
        out.beginObject()
        val canonicalName = value.javaClass.canonicalName
        // The last dot-separated segment of the canonical name is the key read() matches; a local
        // or anonymous class has no canonical name.
        val subclassName = canonicalName?.splitToSequence(".")?.last()
        out.name(subclassName).jsonValue(gson.toJson(value))
        out.endObject()
    }
}
