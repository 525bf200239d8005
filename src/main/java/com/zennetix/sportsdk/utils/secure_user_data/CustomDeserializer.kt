/*
 * A Gson deserializer that parses normally, then rejects the result if any field declared on its
 * runtime class is still null. Every failure is reported as a JsonSyntaxException.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class CustomDeserializer<T> : JsonDeserializer<T> {

    @Throws(JsonSyntaxException::class)
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): T {
        // A fresh Gson has none of the calling context's adapters, so parsing does not recurse
        // back into this deserializer.
        val gson = Gson()
        val obj: T = gson.fromJson(json, typeOfT)
        // Checking that none of the fields is null
        obj!!::class.java.declaredFields.forEach {
            try {
                // Primitive fields read back as boxed values, never null, so only reference
                // fields, such as a missing String key, can fail. Inherited fields are not
                // checked.
                it.isAccessible = true
                val value = it.get(obj)
                if (value == null) {
                    throw JsonSyntaxException("Missing key in JSON. KEY: ${it.name}")
                }
            } catch (e: IllegalArgumentException) {
                throw JsonSyntaxException("IllegalArgumentException in AnnotatedDeserializer Error: ${e.localizedMessage}")
            } catch (e: IllegalAccessException) {
                throw JsonSyntaxException("IllegalAccessException in AnnotatedDeserializer. Error: ${e.localizedMessage}")
            }
        }
        return obj
    }
}
