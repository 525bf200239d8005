/*
 * Reads and writes FooterItem objects as JSON objects with eight required keys. fromJson reads
 * keys in any order and throws at once when a key holds JSON null. After the object closes, it
 * throws for the first missing key in declaration order, so only complete objects are built. The
 * "content" key is read through a list adapter whose elements are again FooterItem, so nested
 * items are parsed recursively. toJson writes the same eight keys in a fixed order.
 */
package com.bralevo.middle.model.config.lobby.footer

import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.filter.Filter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FooterItemJsonAdapter internal constructor(
    moshi: Moshi
) : JsonAdapter<FooterItem>() {

    /**
     * selectName returns the index of the matched key in this list, and that index numbers the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "element_id",
        "text",
        "image",
        "action",
        "action_data",
        "filter",
        "content"
    )

    /**
     * One string adapter serves type, element_id, text and image, and fromJson rejects null for
     * each of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val actionTypeAdapter: JsonAdapter<ActionType> = moshi.adapter(
        ActionType::class.java,
        emptySet(),
        "action"
    )

    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(
        Action::class.java,
        emptySet(),
        "actionData"
    )

    private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(
        Filter::class.java,
        emptySet(),
        "filter"
    )

    /**
     * Moshi resolves the element type back to a FooterItem adapter, which is how nested "content"
     * lists become FooterItem trees; an empty list ends the recursion.
     */
    private val listOfFooterItemAdapter: JsonAdapter<List<FooterItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FooterItem::class.java),
        emptySet(),
        "childrenList"
    )


    override fun toString(): String = buildString(capacity = 32) {
        append("GeneratedJsonAdapter(")
        append("FooterItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FooterItem {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        var text: String? = null
        var image: String? = null
        var action: ActionType? = null
        var actionData: Action? = null
        var filter: Filter? = null
        var childrenList: List<FooterItem>? = null
        // A key seen twice keeps its last value, since each branch overwrites the local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No key may hold null; unexpectedNull reports both the property name and the
                    // JSON key, which here are both type.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "element_id", reader)
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                }
                4 -> {
                    action = actionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action", "action", reader)
                }
                5 -> {
                    actionData = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actionData", "action_data", reader)
                }
                6 -> {
                    filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "filter", "filter", reader)
                }
                7 -> {
                    childrenList = listOfFooterItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childrenList", "content", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, in declaration order. For example, an
        // object like {"type":"a"} reaches this point and fails on id, reported under element_id.
        @Suppress("SENSELESS_COMPARISON")
        if (type == null) throw Util.missingProperty("type", "type", reader)
        @Suppress("SENSELESS_COMPARISON")
        if (id == null) throw Util.missingProperty("id", "element_id", reader)
        @Suppress("SENSELESS_COMPARISON")
        if (text == null) throw Util.missingProperty("text", "text", reader)
        @Suppress("SENSELESS_COMPARISON")
        if (image == null) throw Util.missingProperty("image", "image", reader)
        @Suppress("SENSELESS_COMPARISON")
        if (action == null) throw Util.missingProperty("action", "action", reader)
        @Suppress("SENSELESS_COMPARISON")
        if (actionData == null) throw Util.missingProperty("actionData", "action_data",
            reader)
        @Suppress("SENSELESS_COMPARISON")
        if (filter == null) throw Util.missingProperty("filter", "filter", reader)
        @Suppress("SENSELESS_COMPARISON")
        if (childrenList == null) throw Util.missingProperty("childrenList", "content",
            reader)
        // Every local is non-null by now, since each was either set by a null-rejecting read or
        // caught by the checks above.
        return FooterItem(
            type = type,
            id = id,
            text = text,
            image = image,
            action = action,
            actionData = actionData,
            filter = filter,
            childrenList = childrenList)
    }

    override fun toJson(writer: JsonWriter, value_: FooterItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and since no property is nullable, every
        // key appears in each output.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("element_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("action")
        actionTypeAdapter.toJson(writer, value_.action)
        writer.name("action_data")
        actionAdapter.toJson(writer, value_.actionData)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.name("content")
        listOfFooterItemAdapter.toJson(writer, value_.childrenList)
        writer.endObject()
    }
}
