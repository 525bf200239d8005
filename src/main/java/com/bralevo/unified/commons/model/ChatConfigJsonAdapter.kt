/*
 * Converts ChatConfig to and from JSON with Moshi, handing each property to a nullable adapter
 * resolved once from the Moshi instance. fromJson fills two locals while it walks the object's
 * names and builds the model after endObject; toJson emits both keys in a fixed order. Both fields
 * accept null, so no key is required.
 */
package com.bralevo.unified.commons.model

import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.features.liveagentchat.LiveAgentChatConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChatConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatConfig>() {
  /**
   * selectName returns 0 for "type" and 1 for "liveagent_chat_config", which matches the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "liveagent_chat_config")

  private val nullableChatTypeAdapter: JsonAdapter<ChatType?> = moshi.adapter(ChatType::class.java,
      emptySet(), "typeVal")

  private val nullableLiveAgentChatConfigAdapter: JsonAdapter<LiveAgentChatConfig?> =
      moshi.adapter(LiveAgentChatConfig::class.java, emptySet(), "liveAgentChatConfig")

  /**
   * Capacity 32 is the exact length: 21 prefix characters, 10 for ChatConfig and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChatConfig").append(')') }

  public override fun fromJson(reader: JsonReader): ChatConfig {
    var typeVal: ChatType? = null
    var liveAgentChatConfig: LiveAgentChatConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null or missing type leaves typeVal null, which ChatConfig.type later reads as
        // ChatType.NONE.
        0 -> typeVal = nullableChatTypeAdapter.fromJson(reader)
        1 -> liveAgentChatConfig = nullableLiveAgentChatConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatConfig(
        typeVal = typeVal,
        liveAgentChatConfig = liveAgentChatConfig
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChatConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableChatTypeAdapter.toJson(writer, value_.typeVal)
    writer.name("liveagent_chat_config")
    nullableLiveAgentChatConfigAdapter.toJson(writer, value_.liveAgentChatConfig)
    writer.endObject()
  }
}
