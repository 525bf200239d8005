/*
 * Converts LiveAgentChatConfig to and from JSON with Moshi. fromJson walks the object and stores
 * each known key in a nullable local while skipping unknown keys. Once the object closes, it
 * builds the config only if all five keys were seen. toJson writes the same five keys in a fixed
 * order, and both directions share one String adapter.
 */
package com.bralevo.middle.features.liveagentchat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveAgentChatConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LiveAgentChatConfig>() {
    /**
     * The order here sets the indexes that selectName returns, so it must match the 0 to 4
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "endpoint_url",
        "department_id",
        "api_key",
        "offline_chat_url",
        "online_chat_url",
    )

    /**
     * One adapter serves all five properties, since each is a plain String with no qualifier
     * annotations (the empty set).
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "endpointUrl"
    )

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("LiveAgentChatConfig")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LiveAgentChatConfig {
        var endpointUrl: String? = null
        var departmentId: String? = null
        var apiKey: String? = null
        var offlineChatUrl: String? = null
        var onlineChatUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Yields the key's index in options, or -1 for an unlisted key; for example, "extra":
            // 1 gives -1 and that pair is skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails here at once with unexpectedNull
                // instead of being reported later as missing.
                0 -> endpointUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endpointUrl", "endpoint_url", reader)

                1 -> departmentId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departmentId", "department_id", reader)

                2 -> apiKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiKey", "api_key", reader)

                3 -> offlineChatUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("offlineChatUrl", "offline_chat_url", reader)

                4 -> onlineChatUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onlineChatUrl", "online_chat_url", reader)

                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name, so later known keys are still read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, and the first such property in declaration order
        // throws missingProperty. A key that appears twice keeps its last value.
        return LiveAgentChatConfig(
            endpointUrl = endpointUrl ?: throw Util.missingProperty(
                "endpointUrl", "endpoint_url", reader
            ),
            departmentId = departmentId ?: throw Util.missingProperty(
                "departmentId", "department_id", reader
            ),
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "api_key", reader),
            offlineChatUrl = offlineChatUrl ?: throw Util.missingProperty(
                "offlineChatUrl", "offline_chat_url", reader
            ),
            onlineChatUrl = onlineChatUrl ?: throw Util.missingProperty(
                "onlineChatUrl", "online_chat_url", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: LiveAgentChatConfig?) {
        // Null is rejected, so a nullable value must go through the nullSafe wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoint_url")
        stringAdapter.toJson(writer, value.endpointUrl)
        writer.name("department_id")
        stringAdapter.toJson(writer, value.departmentId)
        writer.name("api_key")
        stringAdapter.toJson(writer, value.apiKey)
        writer.name("offline_chat_url")
        stringAdapter.toJson(writer, value.offlineChatUrl)
        writer.name("online_chat_url")
        stringAdapter.toJson(writer, value.onlineChatUrl)
        writer.endObject()
    }
}
