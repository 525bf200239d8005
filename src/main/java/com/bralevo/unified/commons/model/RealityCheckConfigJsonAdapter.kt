/*
 * Reads and writes RealityCheckConfig as JSON with keys in_game_enabled and in_lobby_enabled.
 * fromJson skips unknown keys, rejects a null value for either key, and clears one mask bit per
 * key found. With both keys found it calls the constructor directly. Otherwise it passes the mask
 * to the Kotlin defaults constructor, which is looked up by reflection once and cached. toJson
 * writes both keys every time.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RealityCheckConfigJsonAdapter(moshi: Moshi) : JsonAdapter<RealityCheckConfig>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; concurrent
     * first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RealityCheckConfig>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("in_game_enabled", "in_lobby_enabled")
    /**
     * One Boolean adapter serves both keys, although it is labelled with the first property's
     * name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isInGameEnabled")

    override fun toString(): String {
        // 40 is 21 characters of GeneratedJsonAdapter( plus 18 of RealityCheckConfig plus the
        // closing parenthesis.
        val builder: StringBuilder = StringBuilder(40).append("GeneratedJsonAdapter(").append("RealityCheckConfig").append(')')
        val result: String = builder.toString()

        return result
    }

    override fun fromJson(reader: JsonReader): RealityCheckConfig {

        reader.beginObject()
        var isInGameEnabled: Boolean? = false
        var isInLobbyEnabled: Boolean? = false
        // Bit 0 tracks in_game_enabled and bit 1 tracks in_lobby_enabled; a set bit means that
        // field takes its default.
        var mask: Int = -1


        while(reader.hasNext()) {
            val index=reader.selectName(options)

            when(index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isInGameEnabled=booleanAdapter.fromJson(reader)
                    if (isInGameEnabled === null) {
                        throw Util . unexpectedNull ("isInGameEnabled", "in_game_enabled", reader)
                    }
                    mask=mask and 1.inv()
                }
                1-> {
                    isInLobbyEnabled=booleanAdapter.fromJson(reader)
                    if(isInLobbyEnabled === null) {
                        throw  Util.unexpectedNull("isInLobbyEnabled", "in_lobby_enabled", reader)
                    }
                    // With both keys read the mask is -1 & ~1 & ~2 = -4, which is the value tested
                    // for direct construction.
                    mask=mask and 2.inv()
                }
            }
        }


        reader.endObject()
        // All fields were present, so the defaults constructor is not needed
        if(mask==-4){
            return RealityCheckConfig(isInGameEnabled as Boolean, isInLobbyEnabled as Boolean)
        }
        var localConstructor: Constructor<RealityCheckConfig>?
        localConstructor = constructorRef
        if(localConstructor === null) {
            localConstructor= RealityCheckConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // If only in_lobby_enabled was present the mask is -3 and bit 0 stays set, so the defaults
        // constructor supplies isInGameEnabled; null fills the marker parameter.
        val result = localConstructor!!.newInstance(isInGameEnabled, isInLobbyEnabled, mask, null)

        return result
    }

    override fun toJson(writer: JsonWriter, value_: RealityCheckConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("in_game_enabled")
        booleanAdapter.toJson(writer, value_.isInGameEnabled)
        writer.name("in_lobby_enabled")
        booleanAdapter.toJson(writer, value_.isInLobbyEnabled)
        writer.endObject()
    }
}
