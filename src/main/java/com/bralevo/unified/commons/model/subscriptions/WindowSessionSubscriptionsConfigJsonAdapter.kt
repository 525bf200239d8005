/*
 * Converts WindowSessionSubscriptionsConfig to and from a JSON object with Moshi. fromJson matches
 * names through options, hands each list to a nested list adapter, skips unknown keys and records
 * in a bit mask which keys appeared. With both keys present it calls the primary constructor;
 * otherwise it calls the defaults constructor by reflection and caches it after first use.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WindowSessionSubscriptionsConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WindowSessionSubscriptionsConfig>() {
  /**
   * Index order must match the when branches in fromJson: 0 is actionTypes, 1 is playerData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionTypes", "playerData")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "actionTypes")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Integer::class.java), emptySet(), "playerData")

  /**
   * Volatile so a constructor cached on one thread is seen by others; it stays null until some
   * input lacks a key.
   */
  @Volatile
  private var constructorRef: Constructor<WindowSessionSubscriptionsConfig>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("WindowSessionSubscriptionsConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): WindowSessionSubscriptionsConfig {
    var actionTypes: List<String>? = null
    var playerData: List<Int>? = null
    // Starts as all ones; reading actionTypes clears bit 0 and reading playerData clears bit 1, so
    // a repeated key just clears its bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionTypes",
              "actionTypes", reader)
          // Clear bit 0: actionTypes was read
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          playerData = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerData",
              "playerData", reader)
          // Clear bit 1: playerData was read
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only actionTypes leaves mask0 at 0xfffffffe, which fails this check, so
    // the defaults constructor runs with bit 1 set and playerData gets its empty default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      WindowSessionSubscriptionsConfig(
        actionTypes = actionTypes as List<String>,
        playerData = playerData as List<Int>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WindowSessionSubscriptionsConfig> =
          this.constructorRef ?: WindowSessionSubscriptionsConfig::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(actionTypes, playerData, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WindowSessionSubscriptionsConfig?) {
    // Null is rejected instead of being written as JSON null; wrapping the adapter with nullSafe()
    // allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionTypes")
    listOfStringAdapter.toJson(writer, value_.actionTypes)
    writer.name("playerData")
    listOfIntAdapter.toJson(writer, value_.playerData)
    writer.endObject()
  }
}
