/*
 * Converts SdkInfo to and from JSON with Moshi, mapping each JSON key to one constructor
 * parameter. fromJson walks the object once and dispatches on the position of each key in options.
 * It decodes each value with one of the delegate adapters built in the constructor, and records in
 * two bit masks which defaulted parameters were supplied. When all of them were supplied it calls
 * the SdkInfo constructor directly; otherwise it looks up the synthetic default-arguments
 * constructor by reflection, caches it in constructorRef, and passes the masks so Kotlin fills in
 * the missing defaults. toJson writes every property back under the same key strings.
 */
package com.bralevo.middle.model.sdk

import com.bralevo.unified.commons.model.filter.Filter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once here from the given Moshi and reused for every read and
 * write; the trailing property name passed to moshi.adapter only labels the lookup.
 */
class SdkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SdkInfo>() {

    /**
     * Cache of the synthetic default-arguments constructor, filled by the first read that lacks
     * some defaulted key. It is volatile so a constructor stored by one thread is seen by others;
     * two racing threads may both look it up, and whichever stores last keeps an equivalent
     * constructor.
     */
    @Volatile
    var constructorRef: Constructor<SdkInfo>? = null

    /**
     * The position of each name here is the index selectName returns and the when branch in
     * fromJson that handles it, so inserting or reordering a name shifts every later branch. Here
     * that index also equals the constructor parameter position, so token is index 6 in both
     * places. Both apiKey and api_key are listed, each feeding its own parameter, and the last key
     * is matched literally, colon included.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "name", "retry_attempts_count", "events_bulk_count", "common_params",
        "apiKey", "api_key", "token", "base_url", "server_url", "playstore_key",
        "key", "key_android", "id", "secret", "tagsEnabled", "host", "brandName",
        "intercept_id", "port", "ssl", "decodeBase64", "gcm_sender_id", "push_data_keys",
        "development", "production", "events", "tags", "params", "game_types",
        "screen_tags", "one_link", "events_count_to_be_sent", "requires_push_permission",
        "connection_event_enabled", "connection_event_throttling_percent",
        "tracked_target_services", "timestamp_format", "filter:filter_"
    )

    /**
     * Shared by every nullable string key; a JSON null becomes a Kotlin null without error.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * fromJson on this adapter is typed as returning a nullable Int, so each call site turns a
     * null result into a JsonDataException via Util.unexpectedNull, which names both the Kotlin
     * property and the JSON key.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "retryAttemptsCount")
    val nullableMapOfStringEventParamAdapter: JsonAdapter<Map<String, EventParam>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                EventParam::class.java
            ), emptySet(), "commonParams"
        )
    /**
     * Used where the parameter is a non-null String (token, requires_push_permission,
     * timestamp_format); a null result for these throws instead of being stored.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "tagsEnabled")
    val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "pushDataKeys"
        )
    /**
     * Adapter for SdkInfo from the same Moshi, used for the nested development and production
     * objects, so those blocks can themselves hold further nested blocks of the same shape.
     */
    val nullableSdkInfoAdapter: JsonAdapter<SdkInfo?> = moshi.adapter(SdkInfo::class.java, emptySet(), "development")
    val nullableMapOfStringListOfTagInfoAdapter: JsonAdapter<Map<String, List<TagInfo>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, TagInfo::class.java)
            ), emptySet(), "tags"
        )
    val nullableMapOfStringMapOfStringEventParamAdapter: JsonAdapter<Map<String, Map<String, EventParam>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    EventParam::class.java
                )
            ), emptySet(), "params"
        )
    /**
     * Non-nullable list, so a JSON null for tracked_target_services is rejected in fromJson.
     */
    val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "trackedTargetServices"
        )
    val nullableFilterAdapter: JsonAdapter<Filter?> = moshi.adapter(Filter::class.java, emptySet(), "filter")

    override fun toString(): String {
        // Capacity 29 equals the length of the fixed text, so the builder never grows.
        return buildString(29) { append("GeneratedJsonAdapter(SdkInfo)") }
    }

    /**
     * Any key not in options is skipped along with its value, so unknown keys never fail the read,
     * and a missing key leaves its local at the initial value declared below. A non-null key given
     * JSON null fails with JsonDataException; errors from nested adapters propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): SdkInfo {
        var name: String? = null
        // Zero and false starting values are placeholders: every primitive parameter has a mask
        // bit, and while the bit stays set the default constructor ignores the passed value and
        // uses its own default.
        var retryAttemptsCount = 0
        var eventsBulkCount = 0
        var commonParams: Map<String, EventParam>? = null
        var apiKey: String? = null
        var api_key: String? = null
        var token: String? = null
        var base_url: String? = null
        var server_url: String? = null
        var playstore_key: String? = null
        var keyCommon: String? = null
        var keyAndroid: String? = null
        var id: String? = null
        var secret: String? = null
        var tagsEnabled = false
        var host: String? = null
        var brandName: String? = null
        var interceptId: String? = null
        var port = 0
        var ssl = false
        var decodeBase64 = false
        var gcmSenderId: String? = null
        var pushDataKeys: Map<String, String>? = null
        var development: SdkInfo? = null
        var production: SdkInfo? = null
        var eventsMap: Map<String, String>? = null
        var tags: Map<String, List<TagInfo>>? = null
        var params: Map<String, Map<String, EventParam>>? = null
        var gameTypes: Map<String, String>? = null
        var screenTags: Map<String, String>? = null
        var oneLink: String? = null
        var eventsThreshold = 0
        var requiresPushPermissionString: String? = null
        var connectionEventEnabled = false
        var connectionEventThrottlingPercent = 0
        var trackedTargetServices: List<String>? = null
        var timestampFormat: String? = null
        var filter: Filter? = null
        // A bit is cleared for each defaulted parameter that was read; the masks go to the synthetic default constructor.
        var mask0 = -1
        // Bit n of mask0 stands for constructor parameter n and bit n of mask1 for parameter 32 +
        // n; for example token is parameter 6, and timestamp_format is parameter 36, which is bit
        // 4 of mask1.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> {
                    retryAttemptsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "retryAttemptsCount",
                        "retry_attempts_count",
                        reader
                    )
                    // Clearing the bit records that retry_attempts_count was present, even when
                    // the value read equals the constructor default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    eventsBulkCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventsBulkCount",
                        "events_bulk_count",
                        reader
                    )
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> commonParams = nullableMapOfStringEventParamAdapter.fromJson(reader)
                4 -> apiKey = nullableStringAdapter.fromJson(reader)
                5 -> api_key = nullableStringAdapter.fromJson(reader)
                6 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> base_url = nullableStringAdapter.fromJson(reader)
                8 -> server_url = nullableStringAdapter.fromJson(reader)
                9 -> playstore_key = nullableStringAdapter.fromJson(reader)
                10 -> keyCommon = nullableStringAdapter.fromJson(reader) 
                11 -> keyAndroid = nullableStringAdapter.fromJson(reader)
                12 -> id = nullableStringAdapter.fromJson(reader)
                13 -> secret = nullableStringAdapter.fromJson(reader)
                14 -> {
                    tagsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagsEnabled",
                        "tagsEnabled",
                        reader
                    )
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    host = nullableStringAdapter.fromJson(reader)
                    // host is nullable yet defaulted, so an explicit JSON null still clears its
                    // bit and null is passed instead of the constructor default; filter behaves
                    // the same way.
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> brandName = nullableStringAdapter.fromJson(reader)
                17 -> interceptId = nullableStringAdapter.fromJson(reader)
                18 -> {
                    port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    ssl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssl", "ssl", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    decodeBase64 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "decodeBase64",
                        "decodeBase64",
                        reader
                    )
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> gcmSenderId = nullableStringAdapter.fromJson(reader)
                22 -> pushDataKeys = nullableMapOfStringStringAdapter.fromJson(reader) 
                // A nested development or production object is decoded by the same SdkInfo
                // adapter; a JSON null leaves the field null.
                23 -> development = nullableSdkInfoAdapter.fromJson(reader)
                24 -> production = nullableSdkInfoAdapter.fromJson(reader)
                25 -> eventsMap = nullableMapOfStringStringAdapter.fromJson(reader)
                26 -> tags = nullableMapOfStringListOfTagInfoAdapter.fromJson(reader) 
                27 -> params = nullableMapOfStringMapOfStringEventParamAdapter.fromJson(reader)
                28 -> gameTypes = nullableMapOfStringStringAdapter.fromJson(reader) 
                29 -> screenTags = nullableMapOfStringStringAdapter.fromJson(reader) 
                30 -> oneLink = nullableStringAdapter.fromJson(reader)
                31 -> {
                    eventsThreshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventsThreshold",
                        "events_count_to_be_sent",
                        reader
                    )
                    // Bit 31 is the sign bit, so ANDing with Int.MAX_VALUE clears it exactly as (1
                    // shl 31).inv() would.
                    mask0 = mask0 and Int.MAX_VALUE
                }
                32 -> {
                    requiresPushPermissionString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requiresPushPermissionString",
                        "requires_push_permission",
                        reader
                    )
                    // Parameters from 32 onward do not fit in the first Int, so
                    // requires_push_permission starts the second mask at bit 0.
                    mask1 = mask1 and (1 shl 0).inv()
                }
                33 -> {
                    connectionEventEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connectionEventEnabled",
                        "connection_event_enabled",
                        reader
                    )
                    mask1 = mask1 and (1 shl 1).inv()
                }
                34 -> {
                    connectionEventThrottlingPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "connectionEventThrottlingPercent",
                        "connection_event_throttling_percent",
                        reader
                    )
                    mask1 = mask1 and (1 shl 2).inv()
                }
                35 -> {
                    // A JSON null here throws, while a missing key leaves the local null and lets
                    // the constructor default apply; token and the other non-null strings follow
                    // the same rule.
                    trackedTargetServices = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trackedTargetServices",
                        "tracked_target_services",
                        reader
                    )
                    mask1 = mask1 and (1 shl 3).inv()
                }
                36 -> {
                    timestampFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestampFormat",
                        "timestamp_format",
                        reader
                    )
                    mask1 = mask1 and (1 shl 4).inv()
                }
                37 -> {
                    filter = nullableFilterAdapter.fromJson(reader)
                    mask1 = mask1 and (1 shl 5).inv()
                }
            }
        }
        // endObject consumes the closing brace; presence of every key is known only after this, so
        // the constructor path can be chosen only now.
        reader.endObject()

        // Every defaulted parameter was present: call the primary constructor directly.
        if (mask0 == 2145599417 && mask1 == -64) {
            // 2145599417 is Int.MAX_VALUE minus bits 1, 2, 6, 14, 15, 18, 19, 20 and 31
            // (2147483647 - 1884230), and -64 is -1 with bits 0 to 5 cleared. The !! casts cannot
            // fail here because the bits for token, requires_push_permission,
            // tracked_target_services and timestamp_format are cleared only after a non-null value
            // was assigned.
            return SdkInfo(
                name,
                retryAttemptsCount,
                eventsBulkCount,
                commonParams,
                apiKey,
                api_key,
                token!!,
                base_url,
                server_url,
                playstore_key,
                keyCommon,
                keyAndroid,
                id,
                secret,
                tagsEnabled,
                host,
                brandName,
                interceptId,
                port,
                ssl,
                decodeBase64,
                gcmSenderId,
                pushDataKeys,
                development,
                production,
                eventsMap,
                tags,
                params,
                gameTypes,
                screenTags,
                oneLink,
                eventsThreshold,
                requiresPushPermissionString!!,
                connectionEventEnabled,
                connectionEventThrottlingPercent,
                trackedTargetServices!!,
                timestampFormat!!,
                filter
            )
        }

        // Kotlin's default-arguments constructor takes all 38 parameters in order, then one Int
        // mask per 32 parameters, then a DefaultConstructorMarker. The types listed must match
        // that order exactly or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<SdkInfo> = this.constructorRef ?: SdkInfo::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Map::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Map::class.java,
            SdkInfo::class.java,
            SdkInfo::class.java,
            Map::class.java,
            Map::class.java,
            Map::class.java,
            Map::class.java,
            Map::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            Filter::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        // Example: a body holding only token and port clears bits 6 and 18 of mask0 and leaves
        // mask1 at -1, so this call runs and SdkInfo supplies its own defaults for the other
        // defaulted parameters. Primitives are boxed for the reflective call, null fills the
        // marker slot, and an exception thrown inside the constructor arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            name,
            retryAttemptsCount,
            eventsBulkCount,
            commonParams,
            apiKey,
            api_key,
            token,
            base_url,
            server_url,
            playstore_key,
            keyCommon,
            keyAndroid,
            id,
            secret,
            tagsEnabled,
            host,
            brandName,
            interceptId,
            port,
            ssl,
            decodeBase64,
            gcmSenderId,
            pushDataKeys,
            development,
            production,
            eventsMap,
            tags,
            params,
            gameTypes,
            screenTags,
            oneLink,
            eventsThreshold,
            requiresPushPermissionString,
            connectionEventEnabled,
            connectionEventThrottlingPercent,
            trackedTargetServices,
            timestampFormat,
            filter,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Keys are written in the same order and with the same strings as options, so fromJson maps
     * each written value back to the parameter it came from.
     */
    override fun toJson(writer: JsonWriter, info: SdkInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, info.name)
        writer.name("retry_attempts_count")
        intAdapter.toJson(writer, info.retryAttemptsCount)
        writer.name("events_bulk_count")
        intAdapter.toJson(writer, info.eventsBulkCount)
        writer.name("common_params")
        nullableMapOfStringEventParamAdapter.toJson(writer, info.commonParams)
        writer.name("apiKey")
        // apiKey1 is written under apiKey and apiKey2 under api_key, the keys that fromJson reads
        // into parameters 4 and 5.
        nullableStringAdapter.toJson(writer, info.apiKey1)
        writer.name("api_key")
        nullableStringAdapter.toJson(writer, info.apiKey2)
        writer.name("token")
        // token, requires_push_permission and timestamp_format go through the non-null adapter,
        // matching the non-null types they are read with.
        stringAdapter.toJson(writer, info.token)
        writer.name("base_url")
        nullableStringAdapter.toJson(writer, info.baseUrl)
        writer.name("server_url")
        nullableStringAdapter.toJson(writer, info.serverUrl)
        writer.name("playstore_key")
        nullableStringAdapter.toJson(writer, info.playstoreKey)
        writer.name("key")
        nullableStringAdapter.toJson(writer, info.keyCommon)
        writer.name("key_android")
        nullableStringAdapter.toJson(writer, info.keyAndroid)
        writer.name("id")
        nullableStringAdapter.toJson(writer, info.id)
        writer.name("secret")
        nullableStringAdapter.toJson(writer, info.secret)
        writer.name("tagsEnabled")
        booleanAdapter.toJson(writer, info.tagsEnabled)
        writer.name("host")
        nullableStringAdapter.toJson(writer, info.host)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, info.brandName)
        writer.name("intercept_id")
        nullableStringAdapter.toJson(writer, info.interceptId)
        writer.name("port")
        intAdapter.toJson(writer, info.port)
        writer.name("ssl")
        booleanAdapter.toJson(writer, info.ssl)
        writer.name("decodeBase64")
        booleanAdapter.toJson(writer, info.decodeBase64)
        writer.name("gcm_sender_id")
        nullableStringAdapter.toJson(writer, info.gcmSenderId)
        writer.name("push_data_keys")
        nullableMapOfStringStringAdapter.toJson(writer, info.pushDataKeys)
        writer.name("development")
        // Nested profiles are written by the SdkInfo adapter from Moshi, so they recurse through
        // this same key layout.
        nullableSdkInfoAdapter.toJson(writer, info.development)
        writer.name("production")
        nullableSdkInfoAdapter.toJson(writer, info.production)
        writer.name("events")
        nullableMapOfStringStringAdapter.toJson(writer, info.eventsMap)
        writer.name("tags")
        nullableMapOfStringListOfTagInfoAdapter.toJson(writer, info.tags)
        writer.name("params")
        nullableMapOfStringMapOfStringEventParamAdapter.toJson(writer, info.params)
        writer.name("game_types")
        nullableMapOfStringStringAdapter.toJson(writer, info.gameTypes)
        writer.name("screen_tags")
        nullableMapOfStringStringAdapter.toJson(writer, info.screenTags)
        writer.name("one_link")
        nullableStringAdapter.toJson(writer, info.oneLink)
        writer.name("events_count_to_be_sent")
        intAdapter.toJson(writer, info.eventsThreshold)
        writer.name("requires_push_permission")
        stringAdapter.toJson(writer, info.requiresPushPermissionString)
        writer.name("connection_event_enabled")
        booleanAdapter.toJson(writer, info.connectionEventEnabled)
        writer.name("connection_event_throttling_percent")
        intAdapter.toJson(writer, info.connectionEventThrottlingPercent)
        writer.name("tracked_target_services")
        listOfStringAdapter.toJson(writer, info.trackedTargetServices)
        writer.name("timestamp_format")
        stringAdapter.toJson(writer, info.timestampFormat)
        // The key is written literally, colon included, the same string options matches on read.
        writer.name("filter:filter_")
        nullableFilterAdapter.toJson(writer, info.filter)
        writer.endObject()
    }

}
