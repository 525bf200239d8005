/*
 * Converts a Filter to and from a JSON object using Moshi, with 22 JSON keys, one per Filter
 * property. Reading goes through a fixed list of key names: each key's position picks the local
 * variable to fill and the bit to clear in a mask. If every key was present, the public
 * constructor builds the Filter. Otherwise a cached constructor that takes defaults gets the mask,
 * so missing properties keep their declared defaults. Writing emits the same keys in the same
 * order, so a written Filter reads back with every bit cleared.
 */
package com.bralevo.unified.commons.model.filter

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state beyond the lazily cached constructor, so one instance can serve repeated
 * reads and writes.
 */
class FilterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Filter>() {
    /**
     * selectName returns a key's position in this list, and fromJson's when branches depend on
     * that position, so reordering or inserting names here shifts every mapping below. Names must
     * match exactly; for example, only the singular "string:allowed_user_state" is accepted at
     * index 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowed_languages",
        "strings:allowed_languages",
        "blocked_languages",
        "strings:blocked_languages",
        "allowed_countries",
        "strings:allowed_countries",
        "blocked_countries",
        "strings:blocked_countries",
        "allowed_user_ims_tags",
        "strings:allowed_user_ims_tags",
        "allowed_user_state",
        "string:allowed_user_state",
        "allowed_platforms",
        "strings:allowed_platforms",
        "blocked_platforms",
        "strings:blocked_platforms",
        "allowed_regulations",
        "strings:allowed_regulations",
        "blocked_regulations",
        "strings:blocked_regulations",
        "required_features",
        "strings:required_features",
    )

    /**
     * One adapter serves all 20 OrderedJSONObject<String> properties; the "allowed_languages"
     * argument is the field name Moshi can use in error messages, even when another key is being
     * read.
     */
    private val nullableOrderedJSONObjectOfStringAdapter:
                JsonAdapter<OrderedJSONObject<String>?> =
        moshi.adapter<OrderedJSONObject<String>?>(
            Types.newParameterizedType(
                OrderedJSONObject::class.java,
                String::class.java,
            ),
            emptySet(),
            "allowed_languages",
        )

    /**
     * Used only for the two Visibility-typed properties, at indices 10 and 11.
     */
    private val nullableVisibilityAdapter: JsonAdapter<Visibility?> =
        moshi.adapter<Visibility?>(Visibility::class.java, emptySet(), "allowed_user_state")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing on the
     * first lookup each find the same constructor, and the second store just overwrites the first.
     */
    @Volatile
    private var constructorRef: Constructor<Filter>? = null

    /**
     * The capacity of 28 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 6 for "Filter" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Filter").append(')')
    }

    /**
     * Every local starts null and the mask starts with all bits set. Each key found overwrites its
     * local and clears its bit, so an explicit JSON null still counts as present and overrides the
     * default. A repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): Filter {
        var allowedLanguages: OrderedJSONObject<String>? = null
        var stringsAllowedLanguages: OrderedJSONObject<String>? = null
        var blockedLanguages: OrderedJSONObject<String>? = null
        var stringsBlockedLanguages: OrderedJSONObject<String>? = null
        var allowedCountries: OrderedJSONObject<String>? = null
        var stringsAllowedCountries: OrderedJSONObject<String>? = null
        var blockedCountries: OrderedJSONObject<String>? = null
        var stringsBlockedCountries: OrderedJSONObject<String>? = null
        var allowedUserImsTags: OrderedJSONObject<String>? = null
        var stringsAllowedUserImsTags: OrderedJSONObject<String>? = null
        var allowedUserState: Visibility? = null
        var stringAllowedUserState: Visibility? = null
        var allowedPlatforms: OrderedJSONObject<String>? = null
        var stringsAllowedPlatforms: OrderedJSONObject<String>? = null
        var blockedPlatforms: OrderedJSONObject<String>? = null
        var stringsBlockedPlatforms: OrderedJSONObject<String>? = null
        var allowedRegulations: OrderedJSONObject<String>? = null
        var stringsAllowedRegulations: OrderedJSONObject<String>? = null
        var blockedRegulations: OrderedJSONObject<String>? = null
        var stringsBlockedRegulations: OrderedJSONObject<String>? = null
        var requiredFeatures: OrderedJSONObject<String>? = null
        var stringsRequiredFeatures: OrderedJSONObject<String>? = null
        // A cleared bit marks a property read from JSON; set bits make the synthetic constructor use defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Bit n stands for option index n, so index 0 clears 1 (2^0) and index 21 clears
                // 2097152 (2^21).
                0 -> { allowedLanguages = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 1.inv() }
                1 -> { stringsAllowedLanguages = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 2.inv() }
                2 -> { blockedLanguages = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 4.inv() }
                3 -> { stringsBlockedLanguages = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 8.inv() }
                4 -> { allowedCountries = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 16.inv() }
                5 -> { stringsAllowedCountries = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 32.inv() }
                6 -> { blockedCountries = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 64.inv() }
                7 -> { stringsBlockedCountries = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 128.inv() }
                8 -> { allowedUserImsTags = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 256.inv() }
                9 -> { stringsAllowedUserImsTags = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 512.inv() }
                // These two keys read a Visibility rather than an OrderedJSONObject, but their
                // bits follow the same index-to-bit scheme.
                10 -> { allowedUserState = nullableVisibilityAdapter.fromJson(reader); mask0 = mask0 and 1024.inv() }
                11 -> { stringAllowedUserState = nullableVisibilityAdapter.fromJson(reader); mask0 = mask0 and 2048.inv() }
                12 -> { allowedPlatforms = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 4096.inv() }
                13 -> { stringsAllowedPlatforms = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 8192.inv() }
                14 -> { blockedPlatforms = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 16384.inv() }
                15 -> { stringsBlockedPlatforms = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 32768.inv() }
                16 -> { allowedRegulations = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 65536.inv() }
                17 -> { stringsAllowedRegulations = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 131072.inv() }
                18 -> { blockedRegulations = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 262144.inv() }
                19 -> { stringsBlockedRegulations = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 524288.inv() }
                20 -> { requiredFeatures = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 1048576.inv() }
                21 -> { stringsRequiredFeatures = nullableOrderedJSONObjectOfStringAdapter.fromJson(reader); mask0 = mask0 and 2097152.inv() }

                -1 -> {
                    // Unknown keys are consumed together with their values, whatever their shape,
                    // so extra fields in the input are ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject fails if the reader is not at the end of the object, so the values are only
        // used once the whole object has been consumed.
        reader.endObject()
        // Starting from -1 and clearing the low 22 bits leaves -4194304 (that is, -2^22), which
        // means all 22 keys were seen. If, say, only allowed_languages is missing, bit 0 stays set
        // and the mask is -4194303, so the default-aware path below is taken.
        if (mask0 == -4194304) {
            // With every property read from JSON, the public constructor is enough and reflection
            // is avoided.
            return Filter(
                allowed_languages = allowedLanguages,
                stringsAllowed_languages = stringsAllowedLanguages,
                blocked_languages = blockedLanguages,
                stringsBlocked_languages = stringsBlockedLanguages,
                allowed_countries = allowedCountries,
                stringsAllowed_countries = stringsAllowedCountries,
                blocked_countries = blockedCountries,
                stringsBlocked_countries = stringsBlockedCountries,
                allowed_user_ims_tags = allowedUserImsTags,
                stringAllowed_user_ims_tags = stringsAllowedUserImsTags,
                allowed_user_state = allowedUserState,
                stringAllowed_user_state = stringAllowedUserState,
                allowed_platforms = allowedPlatforms,
                stringsAllowed_platforms = stringsAllowedPlatforms,
                blocked_platforms = blockedPlatforms,
                stringsBlocked_platforms = stringsBlockedPlatforms,
                allowed_regulations = allowedRegulations,
                stringsAllowed_regulations = stringsAllowedRegulations,
                blocked_regulations = blockedRegulations,
                stringsBlocked_regulations = stringsBlockedRegulations,
                required_features = requiredFeatures,
                stringsRequired_features = stringsRequiredFeatures,
            )
        } else {
            // Copy the field into a local so it is read only once per call.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // This lookup uses the declared parameter types in property order, then an int for
                // the mask and the marker type. The first 22 types must line up with the property
                // order and the arguments passed to newInstance below, or the lookup or the call
                // fails.
                localConstructor = Filter::class.java.getDeclaredConstructor(
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    Visibility::class.java,
                    Visibility::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    OrderedJSONObject::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // Cached so the reflective lookup happens only the first time a partial object is
                // read.
                constructorRef = localConstructor
            }
            // Parameters whose mask bit is still set get Filter's default values, and those locals
            // (still null) are ignored. The trailing null fills the marker parameter.
            val instance = localConstructor.newInstance(
                allowedLanguages,
                stringsAllowedLanguages,
                blockedLanguages,
                stringsBlockedLanguages,
                allowedCountries,
                stringsAllowedCountries,
                blockedCountries,
                stringsBlockedCountries,
                allowedUserImsTags,
                stringsAllowedUserImsTags,
                allowedUserState,
                stringAllowedUserState,
                allowedPlatforms,
                stringsAllowedPlatforms,
                blockedPlatforms,
                stringsBlockedPlatforms,
                allowedRegulations,
                stringsAllowedRegulations,
                blockedRegulations,
                stringsBlockedRegulations,
                requiredFeatures,
                stringsRequiredFeatures,
                mask0,
                null,
            )

            // Errors thrown by the constructor reach the caller wrapped by reflection, not as the
            // original exception.
            return instance
        }
    }

    /**
     * Writes every property under its key in the same order as the options list, with nullable
     * values passed through the shared adapters. This means the output of toJson always reads back
     * through fromJson's all-keys-present branch.
     */
    override fun toJson(writer: JsonWriter, value_: Filter?) {
        // A null Filter is rejected here; callers that need to write a null must wrap this adapter
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("allowed_languages")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.allowed_languages)
        writer.name("strings:allowed_languages")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsAllowed_languages)
        writer.name("blocked_languages")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.blocked_languages)
        writer.name("strings:blocked_languages")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsBlocked_languages)
        writer.name("allowed_countries")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.allowed_countries)
        writer.name("strings:allowed_countries")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsAllowed_countries)
        writer.name("blocked_countries")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.blocked_countries)
        writer.name("strings:blocked_countries")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsBlocked_countries)
        writer.name("allowed_user_ims_tags")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.allowed_user_ims_tags)
        writer.name("strings:allowed_user_ims_tags")
        // The key "strings:allowed_user_ims_tags" is paired with the property
        // stringAllowed_user_ims_tags, which matches fromJson index 9.
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringAllowed_user_ims_tags)
        writer.name("allowed_user_state")
        nullableVisibilityAdapter.toJson(writer, value_.allowed_user_state)
        // This key uses the singular "string:" prefix, matching options index 11, so the output
        // round-trips through fromJson.
        writer.name("string:allowed_user_state")
        nullableVisibilityAdapter.toJson(writer, value_.stringAllowed_user_state)
        writer.name("allowed_platforms")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.allowed_platforms)
        writer.name("strings:allowed_platforms")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsAllowed_platforms)
        writer.name("blocked_platforms")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.blocked_platforms)
        writer.name("strings:blocked_platforms")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsBlocked_platforms)
        writer.name("allowed_regulations")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.allowed_regulations)
        writer.name("strings:allowed_regulations")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsAllowed_regulations)
        writer.name("blocked_regulations")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.blocked_regulations)
        writer.name("strings:blocked_regulations")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsBlocked_regulations)
        writer.name("required_features")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.required_features)
        writer.name("strings:required_features")
        nullableOrderedJSONObjectOfStringAdapter.toJson(writer, value_.stringsRequired_features)
        // Closes the object opened above; each name call must be followed by exactly one value
        // write before this point.
        writer.endObject()
    }
}
