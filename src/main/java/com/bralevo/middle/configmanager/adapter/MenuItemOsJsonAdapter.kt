/*
 * Reads a JSON string as the MenuItemOs constant with that exact name; writing is a no-op.
 */
package com.bralevo.middle.configmanager.adapter

import com.bralevo.middle.model.menu.MenuItemOs
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object MenuItemOsJsonAdapter : JsonAdapter<MenuItemOs>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: MenuItemOs?) {
       //do nothing
    }

    @FromJson
    override fun fromJson(reader: JsonReader): MenuItemOs {
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, while
        // nextString throws JsonDataException on null.
        return MenuItemOs.valueOf(reader.nextString())
    }
}
