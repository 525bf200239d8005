/*
 * Reads and writes FilterSection as JSON with Moshi, following the same mask scheme as the
 * FilterData adapter but over four keys. Content and name reject JSON null. The two view strings
 * accept null. A field whose key is missing falls back to its declared default through the
 * synthetic defaults constructor.
 */
package com.bralevo.middle.model.config.filters

import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterSection>() {
  /**
   * Index order maps to the when branches: 0 content, 1 name, 2 view, 3 view_android.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dynamicfilters:content",
      "string:name", "string:view", "string:view_android")

  private val orderedJSONObjectOfContentRuleAdapter:
      JsonAdapter<OrderedJSONObject<ContentRule>> =
      moshi.adapter(Types.newParameterizedType(OrderedJSONObject::class.java, ContentRule::class.java),
      emptySet(), "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Both view keys share this adapter, and unlike the other adapters it passes JSON null through.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "stringView")

  @Volatile
  private var constructorRef: Constructor<FilterSection>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FilterSection)"

  override fun fromJson(reader: JsonReader): FilterSection {
    var content1: OrderedJSONObject<ContentRule>? = null
    var name1: String? = null
    var stringView1: String? = null
    var stringView_android1: String? = null
    // Bits 0 to 3 are cleared as content, name, view and view_android are read; any bit still set
    // means that field keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content1 = orderedJSONObjectOfContentRuleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "dynamicfilters:content", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "string:name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is accepted and still clears bit 2, so the key counts as present.
          stringView1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          stringView_android1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has all four low bits cleared, meaning every key appeared and content and name
    // are non-null.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FilterSection(
        content = content1!!,
        name = name1!!,
        stringView = stringView1,
        stringView_android = stringView_android1
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterSection> = this.constructorRef ?:
          FilterSection::class.java.getDeclaredConstructor(OrderedJSONObject::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For example, JSON without view_android leaves bit 3 set, mask 0xfffffff8, so that field
      // takes its default null.
      return localConstructor.newInstance(
          content1,
          name1,
          stringView1,
          stringView_android1,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterSection?) {
    // Nullable values have to be wrapped with nullSafe, which handles null before this adapter is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dynamicfilters:content")
    orderedJSONObjectOfContentRuleAdapter.toJson(writer, value_.content)
    writer.name("string:name")
    stringAdapter.toJson(writer, value_.name)
    // With the writer's default serializeNulls off, a null view value is dropped together with its
    // name.
    writer.name("string:view")
    nullableStringAdapter.toJson(writer, value_.stringView)
    writer.name("string:view_android")
    nullableStringAdapter.toJson(writer, value_.stringView_android)
    writer.endObject()
  }
}
