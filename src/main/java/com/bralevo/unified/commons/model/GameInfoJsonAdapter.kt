/*
 * Maps GameInfo to and from a JSON object using the 19 keys listed in options. fromJson reads keys
 * in any order, delegates each value to the matching Moshi adapter, and records which keys it saw
 * in a bitmask. If every key was present it calls GameInfo's constructor directly. Otherwise it
 * calls, through reflection, a constructor that takes the mask, so absent fields get their
 * declared defaults. toJson writes all 19 keys back, so its output reads back through fromJson.
 */
package com.bralevo.unified.commons.model

import com.bralevo.unified.commons.model.GameInfo.GameProvider
import com.bralevo.unified.commons.model.GameInfo.IntegrationType
import com.bralevo.unified.commons.model.filter.Filter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameInfo>() {

    /**
     * The position of each name is the index selectName returns. That index picks the branch in
     * fromJson and the bit cleared in mask0: name i clears bit i. Reordering or inserting names
     * must keep the branches, the masks, the constructor parameter order and toJson in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_id",
        "integration_type",
        "game_type",
        "live_game_id",
        "table_id",
        "network_id",
        "physical_table_id",
        "filter:filter_",
        "game_provider",
        "fun_mode_disabled",
        "game_url",
        "jackpot_ids",
        "categories",
        "title",
        "lines",
        "betPerLine",
        "formattedBetPerLine",
        "game_technology",
        "external_game_id"
    )

    /**
     * Shared by the five non-null string fields: id, title, lines, gameTechnology and
     * externalGameId. It can still hand back null for a JSON null, which is why each of those
     * branches checks for null itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableIntegrationTypeAdapter: JsonAdapter<IntegrationType?> =
        moshi.adapter(
            IntegrationType::class.java,
            emptySet(),
            "integrationType"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "gameType")

    private val nullableFilterAdapter: JsonAdapter<Filter?> =
        moshi.adapter(Filter::class.java, emptySet(), "filter")

    private val nullableGameProviderAdapter: JsonAdapter<GameProvider?> =
        moshi.adapter(GameProvider::class.java, emptySet(), "gameProvider")

    /**
     * Built for the primitive boolean type, since isFunModeDisabled is a non-null Boolean
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFunModeDisabled")

    /**
     * Shared by jackpotIds and categories, which both hold a nullable list of strings.
     */
    private val nullableMutableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "jackpotIds"
        )

    /**
     * Uses the boxed Long class because list elements must be objects, not primitive longs.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "betPerLine"
        )

    /**
     * Caches the reflective defaults constructor after its first lookup. Two threads may both look
     * it up; each gets an equivalent constructor, so either write may win.
     */
    @Volatile
    private var constructorRef: Constructor<GameInfo>? = null

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("GameInfo").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GameInfo {
        reader.beginObject()
        var id: String? = null
        var integrationType: IntegrationType? = null
        var gameType: String? = null
        var liveGameId: String? = null
        var tableId: String? = null
        var networkId: String? = null
        var physicalTableId: String? = null
        var filter: Filter? = null
        var gameProvider: GameProvider? = null
        // Starts as false only as a placeholder. If fun_mode_disabled is absent, bit 9 stays set
        // and the constructor's own default is used instead of this value.
        var isFunModeDisabled: Boolean? = false
        var gameURL: String? = null
        var jackpotIds: List<String>? = null
        var categories: List<String>? = null
        var title: String? = null
        var lines: String? = null
        var betPerLine: List<Long>? = null
        var formattedBetPerLine: String? = null
        var gameTechnology: String? = null
        var externalGameId: String? = null
        // Each field read clears its bit; bits still set tell the constructor to use defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            // A key that appears twice is read twice, so the later value wins; its bit is already
            // cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has both its name and its value skipped, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails here with a JsonDataException that
                    // names both the property and the JSON key. A missing key does not fail here;
                    // it only leaves its bit set.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "game_id", reader)
                    }
                    // 0xfffffffe clears bit 0, which belongs to option 0, game_id. Each branch
                    // below clears bit i for option i.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    integrationType = nullableIntegrationTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    gameType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    liveGameId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    tableId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    networkId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    physicalTableId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    filter = nullableFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    gameProvider = nullableGameProviderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    isFunModeDisabled = booleanAdapter.fromJson(reader)
                    // Rejects an explicit null for the non-null Boolean before its bit is cleared.
                    if (isFunModeDisabled == null) {
                        throw Util.unexpectedNull(
                            "isFunModeDisabled",
                            "fun_mode_disabled",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    gameURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    jackpotIds = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    categories = nullableMutableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // title, lines, gameTechnology and externalGameId follow the same rule as
                        // id: an explicit null throws, and an absent key leaves the default to the
                        // constructor.
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    lines = stringAdapter.fromJson(reader)
                    if (lines == null) {
                        throw Util.unexpectedNull("lines", "lines", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    betPerLine = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    formattedBetPerLine = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    gameTechnology = stringAdapter.fromJson(reader)
                    if (gameTechnology == null) {
                        throw Util.unexpectedNull(
                            "gameTechnology",
                            "game_technology",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    externalGameId = stringAdapter.fromJson(reader)
                    if (externalGameId == null) {
                        throw Util.unexpectedNull(
                            "externalGameId",
                            "external_game_id",
                            reader
                        )
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfff80000 has only bits 19 to 31 set, meaning all 19 keys were read. For example, JSON
        // without game_type leaves bit 2 set, so mask0 is 0xfff80004 and the reflective path runs
        // instead.
        if (mask0 == 0xfff80000.toInt()) {
            // The !! operators cannot throw here. Reaching this branch means every required key
            // was read and passed its null check.
            return GameInfo(
                id = id!!,
                integrationType = integrationType,
                gameType = gameType,
                liveGameId = liveGameId,
                tableId = tableId,
                networkId = networkId,
                physicalTableId = physicalTableId,
                filter = filter,
                gameProvider = gameProvider,
                isFunModeDisabled = isFunModeDisabled!!,
                gameURL = gameURL,
                jackpotIds = jackpotIds,
                categories = categories,
                title = title!!,
                lines = lines!!,
                betPerLine = betPerLine,
                formattedBetPerLine = formattedBetPerLine,
                gameTechnology = gameTechnology!!,
                externalGameId = externalGameId!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Parameter types must match GameInfo's defaults constructor exactly. They are the
                // 19 property types in declaration order, then the Int mask, then the marker type;
                // any change to GameInfo's properties must be mirrored here.
                localConstructor = GameInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    IntegrationType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Filter::class.java,
                    GameProvider::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // The passed values of fields whose bit is still set are ignored in favour of
            // defaults. The final null fills the marker parameter. Exceptions thrown inside the
            // constructor arrive wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                id,
                integrationType,
                gameType,
                liveGameId,
                tableId,
                networkId,
                physicalTableId,
                filter,
                gameProvider,
                isFunModeDisabled,
                gameURL,
                jackpotIds,
                categories,
                title,
                lines,
                betPerLine,
                formattedBetPerLine,
                gameTechnology,
                externalGameId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GameInfo?) {
        // A null GameInfo is refused outright; callers wanting null output must use the nullSafe
        // wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on every call in the same order as options. Null values in the
        // nullable fields are dropped with their names unless the writer is set to serialize
        // nulls.
        writer.name("game_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("integration_type")
        nullableIntegrationTypeAdapter.toJson(writer, value_.integrationType)
        writer.name("game_type")
        nullableStringAdapter.toJson(writer, value_.gameType)
        writer.name("live_game_id")
        nullableStringAdapter.toJson(writer, value_.liveGameId)
        writer.name("table_id")
        nullableStringAdapter.toJson(writer, value_.tableId)
        writer.name("network_id")
        nullableStringAdapter.toJson(writer, value_.networkId)
        writer.name("physical_table_id")
        nullableStringAdapter.toJson(writer, value_.physicalTableId)
        // The key is written literally, colon included, matching the name fromJson expects.
        writer.name("filter:filter_")
        nullableFilterAdapter.toJson(writer, value_.filter)
        writer.name("game_provider")
        nullableGameProviderAdapter.toJson(writer, value_.gameProvider)
        writer.name("fun_mode_disabled")
        booleanAdapter.toJson(writer, value_.isFunModeDisabled)
        writer.name("game_url")
        nullableStringAdapter.toJson(writer, value_.gameURL)
        writer.name("jackpot_ids")
        nullableMutableListOfStringAdapter.toJson(writer, value_.jackpotIds)
        writer.name("categories")
        nullableMutableListOfStringAdapter.toJson(writer, value_.categories)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("lines")
        stringAdapter.toJson(writer, value_.lines)
        writer.name("betPerLine")
        nullableListOfLongAdapter.toJson(writer, value_.betPerLine)
        writer.name("formattedBetPerLine")
        nullableStringAdapter.toJson(writer, value_.formattedBetPerLine)
        writer.name("game_technology")
        stringAdapter.toJson(writer, value_.gameTechnology)
        writer.name("external_game_id")
        stringAdapter.toJson(writer, value_.externalGameId)
        writer.endObject()
    }
}
