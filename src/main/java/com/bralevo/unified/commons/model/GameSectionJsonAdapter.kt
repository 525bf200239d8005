/*
 * Reads and writes GameSection as a JSON object with the keys "string:ui_section_id" and
 * "game_list", using a String adapter and a List<String> adapter taken from the given Moshi.
 * fromJson stores each known key in a local variable and skips unknown keys. mask0 records whether
 * game_list appeared, and that choice picks either the plain GameSection constructor or a
 * reflective call to the defaults constructor, whose lookup is cached in constructorRef. toJson
 * writes both keys back in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [GameSection].
 */
class GameSectionJsonAdapter(moshi: Moshi) : JsonAdapter<GameSection>() {
    /**
     * selectName returns the index of the key in this list, so 0 means sectionId, 1 means gameList
     * and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "string:ui_section_id",
        "game_list"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet()
    , "sectionId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet()
    , "gameList")

    /**
     * Set by the first fromJson call that lacks game_list and reused afterwards, so the reflective
     * lookup runs only once. It is volatile so that a reference stored by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<GameSection>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GameSection)"

    override fun fromJson(reader: JsonReader): GameSection {
        var sectionId: String? = null
        var gameList: List<String>? = null
        // Every bit starts set, and a cleared bit 1 records that game_list was read. If a key
        // repeats, the later value replaces the earlier one.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sectionId = stringAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw Util.unexpectedNull("sectionId", "string:ui_section_id", reader)
                    }
                }
                1 -> {
                    gameList = listOfStringAdapter.fromJson(reader)
                    if (gameList == null) {
                        throw Util.unexpectedNull("gameList", "game_list", reader)
                    }
                    // Example: -1 and 0xfffffffd gives 0xfffffffd, which is exactly the value
                    // checked after the loop.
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
        // If game_list was absent, mask0 stays -1 and the else branch runs. There, the set bit 1
        // makes the defaults constructor use the default value for gameList instead of the null
        // passed in.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GameSection(
                sectionId = sectionId ?: throw Util.missingProperty("sectionId", "string:ui_section_id", reader),
                gameList = gameList as List<String>
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<GameSection> = this.constructorRef ?:
            GameSection::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                sectionId ?: throw Util.missingProperty("sectionId", "string:ui_section_id", reader),
                gameList,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GameSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("string:ui_section_id")
        stringAdapter.toJson(writer, value_.sectionId)
        writer.name("game_list")
        listOfStringAdapter.toJson(writer, value_.gameList)
        writer.endObject()
    }
}
