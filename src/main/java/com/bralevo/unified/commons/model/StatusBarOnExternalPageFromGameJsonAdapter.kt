/*
 * Moshi adapter for StatusBarOnExternalPageFromGame, built like the four-flag status bar adapter
 * but for two keys. fromJson records in a bit mask which of hide_time_status_bar and show_clock
 * were present. When both were, it builds the object directly; otherwise it calls a cached
 * reflected constructor that fills each missing flag with its default of false. toJson writes both
 * keys every time.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StatusBarOnExternalPageFromGameJsonAdapter(moshi: Moshi) : JsonAdapter<StatusBarOnExternalPageFromGame>() {

    /**
     * selectName returns 0 for hide_time_status_bar and 1 for show_clock, matching the branches
     * and the mask bits 1 and 2 in fromJson.
     */
    private val options = JsonReader.Options.of("hide_time_status_bar", "show_clock")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hideTimeStatusBar")
    @Volatile
    private var constructorRef: Constructor<StatusBarOnExternalPageFromGame>? = null

    override fun fromJson(reader: JsonReader): StatusBarOnExternalPageFromGame {
        // Starts with every bit set; a bit still set after the loop tells the default-filling
        // constructor to ignore the value passed and use that parameter's default.
        var mask = -1
        var booleanArg0 = false
        var booleanArg1 = false

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        booleanArg0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideTimeStatusBar", "hide_time_status_bar", reader)
                        mask = mask and 1.inv()
                    }
                    1 -> {
                        booleanArg1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showClock", "show_clock", reader)
                        mask = mask and 2.inv()
                    }
                }
            }
            endObject()
        }

        // 0xfffffffc means bits 1 and 2 were both cleared. Example: an object holding only
        // show_clock set to true leaves the mask at 0xfffffffd, so the reflected path runs and
        // hideTimeStatusBar gets its default false while showClock is true.
        return if (mask == 0xfffffffc.toInt()) {
            StatusBarOnExternalPageFromGame(
                hideTimeStatusBar = booleanArg0,
                showClock = booleanArg1,
            )
        } else {
            (
                constructorRef ?: StatusBarOnExternalPageFromGame::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
                ).newInstance(booleanArg0, booleanArg1, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatusBarOnExternalPageFromGame?) {
        // A null value is rejected here; callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("hide_time_status_bar")
            booleanAdapter.toJson(writer, value_.hideTimeStatusBar)
            name("show_clock")
            booleanAdapter.toJson(writer, value_.showClock)
            endObject()
        }
    }

    override fun toString() = buildString(53) {
        append("GeneratedJsonAdapter(").append("StatusBarOnExternalPageFromGame").append(')')
    }
}
