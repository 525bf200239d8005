/*
 * Converts AppInfo to and from JSON with Moshi. fromJson matches each key against a fixed option
 * list and keeps each value in a local. A bit mask records which optional constructor parameters
 * appeared. With all of them present it calls the constructor directly; otherwise it calls the
 * reflective default-argument constructor, which is cached. toJson writes every property back
 * under its JSON name.
 */
package com.bralevo.middle.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * "isInstalled" is not a constructor parameter, so it is applied after the instance is created
 * and keeps the class default when it is absent from the json.
 */
class AppInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppInfo>() {

    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this order: 0 is application_id through 7 isInstalled, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "application_id",
        "title",
        "description",
        "google_play_link",
        "cover_image",
        "cover_image_tab_land",
        "icon_image",
        "isInstalled"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "applicationId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isInstalled"
    )

    /**
     * Filled on first use so later reads that lack an optional key skip getDeclaredConstructor;
     * volatile so a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<AppInfo>? = null

    /**
     * Capacity 29 is the exact length of the result: 21 for the prefix, 7 for AppInfo, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) { append("GeneratedJsonAdapter(").append("AppInfo").append(')') }

    override fun fromJson(reader: JsonReader): AppInfo {
        var applicationId: String? = null
        var title: String? = null
        var description: String? = null
        var googlePlayLink: String? = null
        var coverImage: String? = null
        var coverImageTabLand: String? = null
        var iconImage: String? = null
        // Boxed so an absent key (null) can be told apart from an explicit false.
        var isInstalled: Boolean? = null
        // All bits start set, and each optional key that is found clears its bit: title 2,
        // description 4, google_play_link 8, cover_image 16, cover_image_tab_land 32, icon_image
        // 64; bit 0 is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applicationId = stringAdapter.fromJson(reader)
                    if (applicationId == null) {
                        throw Util.unexpectedNull(
                            "applicationId",
                            "application_id",
                            reader
                        )
                    }
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so a present null and a missing key
                    // both end as a null title.
                    mask = mask and (mask and 2.inv())
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (mask and 4.inv())
                }
                3 -> {
                    googlePlayLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and (mask and 8.inv())
                }
                4 -> {
                    coverImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and (mask and 16.inv())
                }
                5 -> {
                    coverImageTabLand = nullableStringAdapter.fromJson(reader)
                    mask = mask and (mask and 32.inv())
                }
                6 -> {
                    iconImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and (mask and 64.inv())
                }
                7 -> {
                    isInstalled = booleanAdapter.fromJson(reader)
                    // A present but null isInstalled is an error, while an absent one is allowed.
                    if (isInstalled == null) {
                        throw Util.unexpectedNull(
                            "isInstalled",
                            "isInstalled",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // -127 is -1 minus 126, meaning all six optional keys appeared; a payload with only
        // application_id and title leaves mask at -3 and takes the reflective branch.
        val appInfo = if (mask == -127) {
            // All parameters except the defaulted parameter are provided, so we can invoke the
            // constructor directly
            @Suppress("UNCHECKED_CAST")
            AppInfo(
                applicationId = applicationId
                    ?: throw Util.missingProperty(
                        "applicationId",
                        "application_id",
                        reader
                    ),
                title = title,
                description = description,
                googlePlayLink = googlePlayLink,
                coverImage = coverImage,
                coverImageTabLand = coverImageTabLand,
                iconImage = iconImage
            )
        } else {
            // The synthetic constructor takes the seven values, the mask and a marker, and uses
            // defaults for the parameters whose mask bits are still set.
            val localConstructorRef = this.constructorRef ?:
            AppInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
            // A missing application_id throws here, only after the whole object has been consumed.
            localConstructorRef.newInstance(
                applicationId
                    ?: throw Util.missingProperty(
                        "applicationId",
                        "application_id",
                        reader
                    ),
                title,
                description,
                googlePlayLink,
                coverImage,
                coverImageTabLand,
                iconImage,
                mask,
                null
            )
        }

        appInfo.isInstalled = isInstalled ?: appInfo.isInstalled
        return appInfo
    }

    override fun toJson(writer: JsonWriter, value_: AppInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written in a fixed order; whether null optional strings appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.applicationId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("google_play_link")
        nullableStringAdapter.toJson(writer, value_.googlePlayLink)
        writer.name("cover_image")
        nullableStringAdapter.toJson(writer, value_.coverImage)
        writer.name("cover_image_tab_land")
        nullableStringAdapter.toJson(writer, value_.coverImageTabLand)
        writer.name("icon_image")
        nullableStringAdapter.toJson(writer, value_.iconImage)
        writer.name("isInstalled")
        booleanAdapter.toJson(writer, value_.isInstalled)
        writer.endObject()
    }
}
