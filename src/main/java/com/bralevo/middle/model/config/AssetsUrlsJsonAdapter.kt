/*
 * Converts AssetsUrls to and from JSON with Moshi. fromJson reads the object once, stores each
 * known string and clears one mask bit for each key it sees. The mask then selects either the
 * plain constructor or a cached reflective one that fills in Kotlin defaults. toJson always writes
 * all four keys in a fixed order.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AssetsUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsUrls>() {

    /**
     * The order here fixes the indexes that selectName returns: configs_CDN is 0 and
     * lobby_assets_CDN is 3, matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "configs_CDN",
        "games_assets_CDN",
        "games_CDN",
        "lobby_assets_CDN"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "configsCdn")

    /**
     * Cached defaults constructor, looked up the first time it is needed; concurrent first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<AssetsUrls>? = null

    override fun toString(): String {
        return buildString(32) { append("GeneratedJsonAdapter(AssetsUrls)") }
    }

    override fun fromJson(reader: JsonReader): AssetsUrls {
        // All 32 bits start set, and each key read clears its own bit, so a bit that is still set
        // marks a parameter that must take its default.
        var constructorMask = -1
        var configsCdn: String? = null
        var gameAssetsCdn: String? = null
        var gameCdn: String? = null
        var lobbyAssetsCdn: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not listed in options are dropped together with their values, whether
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the default, and a
                    // repeated key overwrites the earlier value.
                    configsCdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configsCdn", "configs_CDN", reader)
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    gameAssetsCdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameAssetsCdn", "games_assets_CDN", reader)
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    gameCdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameCdn", "games_CDN", reader)
                    constructorMask = constructorMask and 0x4.inv()
                }
                3 -> {
                    lobbyAssetsCdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lobbyAssetsCdn", "lobby_assets_CDN", reader)
                    constructorMask = constructorMask and 0x8.inv()
                }
            }
        }
        reader.endObject()

        // This is equal only when bits 0 to 3 are all cleared, meaning every key appeared, so no
        // default is needed.
        return if (constructorMask == 0xFFFFFFF0.toInt()) {
            AssetsUrls(
                configsCdn = configsCdn!!,
                gameAssetsCdn = gameAssetsCdn!!,
                gameCdn = gameCdn!!,
                lobbyAssetsCdn = lobbyAssetsCdn!!,
            )
        } else {
            // Example: if only games_CDN is present, the mask is 0xFFFFFFFB with bits 0, 1 and 3
            // set, so this constructor gives configsCdn, gameAssetsCdn and lobbyAssetsCdn their
            // defaults and ignores the nulls passed for them.
            val localConstructor = constructorRef ?: AssetsUrls::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(configsCdn, gameAssetsCdn, gameCdn, lobbyAssetsCdn, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AssetsUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs_CDN")
        stringAdapter.toJson(writer, value.configsCdn)

        writer.name("games_assets_CDN")
        stringAdapter.toJson(writer, value.gameAssetsCdn)

        writer.name("games_CDN")
        stringAdapter.toJson(writer, value.gameCdn)

        writer.name("lobby_assets_CDN")
        stringAdapter.toJson(writer, value.lobbyAssetsCdn)

        writer.endObject()
    }
}
