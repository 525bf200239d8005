package com.bralevo.middle.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MenuItemIconJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MenuItemIcon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("string:url", "string:url_hover")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconUrl")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MenuItemIcon").append(')') }

  public override fun fromJson(reader: JsonReader): MenuItemIcon {
    var iconUrl: String? = null
    var iconUrlHover: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iconUrl = nullableStringAdapter.fromJson(reader)
        1 -> iconUrlHover = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenuItemIcon(
        iconUrl = iconUrl,
        iconUrlHover = iconUrlHover
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MenuItemIcon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("string:url")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("string:url_hover")
    nullableStringAdapter.toJson(writer, value_.iconUrlHover)
    writer.endObject()
  }
}
