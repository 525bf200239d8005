/*
 * Maps a Region to and from a JSON object with Moshi, using delegate adapters for the String,
 * AppType and LocationFilter properties. fromJson reads names in any order and records each
 * property it sees by clearing one bit of a mask. When all nine properties are present it calls
 * the public constructor. Otherwise it passes the mask to Kotlin's default-argument constructor,
 * which it looks up once by reflection and caches. toJson always writes all nine properties under
 * the same JSON names that fromJson reads.
 */
package com.bralevo.singleapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegionJsonAdapter(moshi: Moshi) : JsonAdapter<Region>() {
    /**
     * The position of each name is the index that selectName returns and the branch taken in
     * fromJson, so reordering this list means renumbering the branches and their mask bits too;
     * three JSON names differ from their properties (casinoLoadPhp, environmentType, location).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sportsConfigIdentifier", "jurisdiction", "name", "appType", "sportsConfigVersion", "sportsUIVersion", "casinoLoadPhp", "environmentType", "location")

    /**
     * One instance serves all seven String properties; the last argument only names a property for
     * Moshi's messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "sportsConfigIdentifier")

    private val appTypeAdapter: JsonAdapter<AppType> = moshi.adapter(AppType::class.java, setOf<Annotation>(), "appType")

    private val locationFilterAdapter: JsonAdapter<LocationFilter> = moshi.adapter(LocationFilter::class.java, setOf<Annotation>(), "locationFilter")

    /**
     * Filled lazily by fromJson; volatile so other threads see the cached reference, and a race
     * merely repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Region>? = null

    /**
     * Fixed text with no per-instance state.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Region").append(')')
        }

    override fun fromJson(reader: JsonReader): Region {
        // Each bit marks a property that was not read and takes its default value.
        var mask0 = -1
        var sportsConfigIdentifier: String? = null
        var jurisdiction: String? = null
        var name: String? = null
        var appType: AppType? = null
        var sportsConfigVersion: String? = null
        var sportsUIVersion: String? = null
        var loadPhpUrl: String? = null
        var envType: String? = null
        var locationFilter: LocationFilter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for names not in options.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to a default; a
                    // repeated key overwrites the earlier value.
                    sportsConfigIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportsConfigIdentifier", "sportsConfigIdentifier", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    jurisdiction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jurisdiction", "jurisdiction", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    appType = appTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appType", "appType", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sportsConfigVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportsConfigVersion", "sportsConfigVersion", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    sportsUIVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sportsUIVersion", "sportsUIVersion", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // The first argument is the Kotlin property name and the second is the JSON
                    // name it came from.
                    loadPhpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loadPhpUrl", "casinoLoadPhp", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    envType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("envType", "environmentType", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    locationFilter = locationFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationFilter", "location", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nine low bits (0x1FF) are all cleared only when every property was read: -1 with
        // 0x1FF cleared is -512, while a missing "location" leaves 0x100 set, giving -256.
        if (mask0 == -512) {
            // Each `!!` holds, because a cleared bit means its variable was assigned a non-null
            // value.
            return Region(sportsConfigIdentifier!!, jurisdiction!!, name!!, appType!!, sportsConfigVersion!!, sportsUIVersion!!, loadPhpUrl!!, envType!!, locationFilter!!)
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<Region> = this.constructorRef
            ?: Region::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, AppType::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                LocationFilter::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Unread properties are passed as null and their still-set bits tell the constructor to
        // use defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(sportsConfigIdentifier, jurisdiction, name, appType, sportsConfigVersion, sportsUIVersion, loadPhpUrl, envType, locationFilter, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Region?) {
        if (value == null) {
            // A null Region is rejected here; nullable values need the adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in the same order and under the same names as the options list, so
        // the output reads back through fromJson.
        writer.beginObject()
        writer.name("sportsConfigIdentifier")
        stringAdapter.toJson(writer, value.sportsConfigIdentifier)
        writer.name("jurisdiction")
        stringAdapter.toJson(writer, value.jurisdiction)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("appType")
        appTypeAdapter.toJson(writer, value.appType)
        writer.name("sportsConfigVersion")
        stringAdapter.toJson(writer, value.sportsConfigVersion)
        writer.name("sportsUIVersion")
        stringAdapter.toJson(writer, value.sportsUIVersion)
        writer.name("casinoLoadPhp")
        stringAdapter.toJson(writer, value.loadPhpUrl)
        writer.name("environmentType")
        stringAdapter.toJson(writer, value.envType)
        writer.name("location")
        locationFilterAdapter.toJson(writer, value.locationFilter)
        writer.endObject()
    }
}
