package com.bralevo.middle.model.config.lobby.style

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NavigationStyle : Style() {
    @Json(name = "string:navigation_position")
    var navigationPosition: String? = null
        get() {
            // The property name is the map key, so it matches the key used by the setter.
            val name = this::navigationPosition.name
            // Uses the own map entry, else the field, else the parent's value or a type default (cached in the map unless null)
            return if (keyValueMap.containsKey(name)) keyValueMap[name] as String?
            else field ?: (parentStyle?.keyValueMap?.get(name)
            ?: when (String::class) {
            // String::class never matches Int or Boolean, so a missing value resolves to null.
            Int::class -> 0
            Boolean::class -> false
            else -> null
                }).also { if (it != null) keyValueMap[name] = it } as String?
        }
        set(value) {
            val name = this::navigationPosition.name
            // Assigning null removes the entry, letting the getter fall back again.
            if (value != null)
                keyValueMap[name] = value
            else keyValueMap.remove(name)
        }
}
