/*
 * Reads and writes NativeMenu as JSON through Moshi, using a child adapter for each property.
 * fromJson records in a bitmask which of the four keys appeared. When every key was present it
 * calls the normal constructor. Otherwise it calls, by reflection, the Kotlin defaults
 * constructor, which fills the missing properties from their declared defaults. toJson writes the
 * four keys in a fixed order.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NativeMenuJsonAdapter(moshi: Moshi) : JsonAdapter<NativeMenu>() {

    /**
     * The position of each name here is the index that selectName returns below, so this order
     * must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled", "position", "elements_logged_in", "elements_logged_out")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "menuPosition")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
        "elementsLoggedIn")

    /**
     * Cached after the first reflective lookup, so later partial objects skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<NativeMenu>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("NativeMenu").append(')') }

    override fun fromJson(reader: JsonReader): NativeMenu {
        var enabled: Boolean? = false
        var menuPosition: String? = null
        var elementsLoggedIn: List<String>? = null
        var elementsLoggedOut: List<String>? = null

        // Starts with all bits set, and each key found clears its bit (enabled 0x1, position 0x2,
        // lists 0x4 and 0x8). A set bit therefore means the property was absent.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Absent "enabled" falls back to false, but an explicit JSON null is rejected
                    // with an exception.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and (0x1).inv()
                }
                1 -> {
                    menuPosition = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2).inv()
                }
                2 -> {
                    elementsLoggedIn = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (0x4).inv()
                }
                3 -> {
                    elementsLoggedOut = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (0x8).inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All four keys seen leaves -1 with the low four bits cleared, which is 0xfffffff0. Only
        // "enabled" present gives 0xfffffffe, which takes the reflective path.
        return when (mask) {
            // Non-default constructor path
            0xfffffff0.toInt() -> {
                NativeMenu(
                    enabled = enabled!!,
                    menuPosition = menuPosition,
                    elementsLoggedIn = elementsLoggedIn,
                    elementsLoggedOut = elementsLoggedOut
                )
            }
            // Some properties missing: use the synthetic constructor that fills in defaults
            else -> {
                val localConstructor = constructorRef
                    ?: (NativeMenu::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, String::class.java,
                        MutableList::class.java, MutableList::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
                // The mask tells the defaults constructor which arguments to replace with
                // defaults, and the trailing null fills the marker parameter.
                localConstructor.newInstance(enabled, menuPosition, elementsLoggedIn, elementsLoggedOut, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: NativeMenu?) {
        // A null menu cannot be written directly, and the message names nullSafe as the wrapper
        // for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties still go through the nullable adapters, so each of the four names is
        // handed to the writer every time.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value.menuPosition)
        writer.name("elements_logged_in")
        nullableListOfStringAdapter.toJson(writer, value.elementsLoggedIn)
        writer.name("elements_logged_out")
        nullableListOfStringAdapter.toJson(writer, value.elementsLoggedOut)
        writer.endObject()
    }
}
