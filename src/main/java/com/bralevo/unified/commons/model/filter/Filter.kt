/*
 * Holds targeting rules parsed from JSON by Moshi: for languages, countries, platforms,
 * regulations, required features and user IMS tags it keeps allowed and/or blocked string lists,
 * each readable under a plain key and a "strings:" key, plus a user-state Visibility. The getters
 * merge each pair by taking the plain field first and turning its list into an insertion-ordered
 * set. The class is also Parcelable: writeToParcel flattens each pair into one list in a fixed
 * order, and CREATOR reads them back in that same order into the plain fields only.
 */
package com.bralevo.unified.commons.model.filter

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter maps each JSON key to one constructor field, so a document may fill
 * both a plain key and its prefixed twin; the getters below decide which one wins.
 */
@JsonClass(generateAdapter = true)
data class Filter(
    // Language-based filter
    @Json(name = "allowed_languages") val allowed_languages: OrderedJSONObject<String>? = null,
    @Json(name = "strings:allowed_languages") val stringsAllowed_languages: OrderedJSONObject<String>? = null,
    @Json(name = "blocked_languages") val blocked_languages: OrderedJSONObject<String>? = null,
    @Json(name = "strings:blocked_languages") val stringsBlocked_languages: OrderedJSONObject<String>? = null,
    // Country-based filter
    @Json(name = "allowed_countries") val allowed_countries: OrderedJSONObject<String>? = null,
    @Json(name = "strings:allowed_countries") val stringsAllowed_countries: OrderedJSONObject<String>? = null,
    @Json(name = "blocked_countries") val blocked_countries: OrderedJSONObject<String>? = null,
    @Json(name = "strings:blocked_countries") val stringsBlocked_countries: OrderedJSONObject<String>? = null,
    // IMS-tag-based filter
    @Json(name = "allowed_user_ims_tags") val allowed_user_ims_tags: OrderedJSONObject<String>? = null,
    @Json(name = "strings:allowed_user_ims_tags") val stringAllowed_user_ims_tags: OrderedJSONObject<String>? = null,
    // User-state filter
    @Json(name = "allowed_user_state") val allowed_user_state: Visibility? = null,
    @Json(name = "string:allowed_user_state") val stringAllowed_user_state: Visibility? = null,
    // Platform-based filter
    @Json(name = "allowed_platforms") val allowed_platforms: OrderedJSONObject<String>? = null,
    @Json(name = "strings:allowed_platforms") val stringsAllowed_platforms: OrderedJSONObject<String>? = null,
    @Json(name = "blocked_platforms") val blocked_platforms: OrderedJSONObject<String>? = null,
    @Json(name = "strings:blocked_platforms") val stringsBlocked_platforms: OrderedJSONObject<String>? = null,
    // Regulation-based filter
    @Json(name = "allowed_regulations") val allowed_regulations: OrderedJSONObject<String>? = null,
    @Json(name = "strings:allowed_regulations") val stringsAllowed_regulations: OrderedJSONObject<String>? = null,
    @Json(name = "blocked_regulations") val blocked_regulations: OrderedJSONObject<String>? = null,
    @Json(name = "strings:blocked_regulations") val stringsBlocked_regulations: OrderedJSONObject<String>? = null,
    // Required features filter
    @Json(name = "required_features") val required_features: OrderedJSONObject<String>? = null,
    @Json(name = "strings:required_features") val stringsRequired_features: OrderedJSONObject<String>? = null
) : Parcelable {

    // Language-based convenience accessors
    val allowedLanguages: Set<String>? get() = (allowed_languages ?: stringsAllowed_languages)?.getOrderedSet()
    // The fallback only triggers on null, so a plain field that is present but empty hides a
    // non-empty "strings:" field and yields an empty set.
    val blockedLanguages: Set<String>? get() = (blocked_languages ?: stringsBlocked_languages)?.getOrderedSet()
    // Country-based convenience accessors
    val allowedCountries: Set<String>? get() = (allowed_countries ?: stringsAllowed_countries)?.getOrderedSet()
    // These getters return null only when both fields of the pair are null, so callers can tell
    // "no rule" apart from an empty rule.
    val blockedCountries: Set<String>? get() = (blocked_countries ?: stringsBlocked_countries)?.getOrderedSet()
    // IMS-tag-based convenience accessors
    val allowedUserImsTags: Set<String>? get() = (allowed_user_ims_tags ?: stringAllowed_user_ims_tags)?.getOrderedSet()
    // User-state convenience accessors
    val allowedUserState: Visibility? get() = allowed_user_state ?: stringAllowed_user_state
    // Platform-based convenience accessors
    val allowedPlatforms: Set<String>? get() = (allowed_platforms ?: stringsAllowed_platforms)?.getOrderedSet()
    val blockedPlatforms: Set<String>? get() = (blocked_platforms ?: stringsBlocked_platforms)?.getOrderedSet()
    // Regulations-based convenience accessors
    val allowedRegulations: Set<String>? get() = (allowed_regulations ?: stringsAllowed_regulations)?.getOrderedSet()
    // Each read builds a new LinkedHashSet from the stored content, so changing a returned set
    // never changes the filter itself.
    val blockedRegulations: Set<String>? get() = (blocked_regulations ?: stringsBlocked_regulations)?.getOrderedSet()
    // Required features convenience accessors
    val requiredFeatures: Set<String>? get() = (required_features ?: stringsRequired_features)?.getOrderedSet()

    // Duplicates are dropped and first-seen order is kept: content ["US", "CA", "US"] gives the
    // set {US, CA}. As a member extension it is only callable with a Filter in scope.
    fun OrderedJSONObject<String>.getOrderedSet(): Set<String> = LinkedHashSet(orderedContent)

    // A call with no arguments reaches this overload rather than the generated copy. Each
    // language, country, platform, regulation and feature field is rewrapped in a new
    // OrderedJSONObject, while the IMS-tag and user-state fields are passed to the generated copy
    // unchanged.
    fun copy() = copy(
        allowed_languages = OrderedJSONObject(allowed_languages),
        stringsAllowed_languages = OrderedJSONObject(stringsAllowed_languages),

        blocked_languages = OrderedJSONObject(blocked_languages),
        stringsBlocked_languages = OrderedJSONObject(stringsBlocked_languages),

        allowed_countries = OrderedJSONObject(allowed_countries),
        stringsAllowed_countries = OrderedJSONObject(stringsAllowed_countries),

        blocked_countries = OrderedJSONObject(blocked_countries),
        stringsBlocked_countries = OrderedJSONObject(stringsBlocked_countries),

        allowed_platforms = OrderedJSONObject(allowed_platforms),
        stringsAllowed_platforms = OrderedJSONObject(stringsAllowed_platforms),

        blocked_platforms = OrderedJSONObject(blocked_platforms),
        stringsBlocked_platforms = OrderedJSONObject(stringsBlocked_platforms),

        allowed_regulations = OrderedJSONObject(allowed_regulations),
        stringsAllowed_regulations = OrderedJSONObject(stringsAllowed_regulations),

        blocked_regulations = OrderedJSONObject(blocked_regulations),
        stringsBlocked_regulations = OrderedJSONObject(stringsBlocked_regulations),

        required_features = OrderedJSONObject(required_features),
        stringsRequired_features = OrderedJSONObject(stringsRequired_features)
    )

    // Zero signals that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // Write order must match createFromParcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only one field of each pair reaches the parcel: the plain one, or the "strings:" one
        // when the plain one is null. If both are null a null list is written, which
        // createStringArrayList later reads back as null.
        out.writeStringList(allowed_languages?.orderedContent ?: stringsAllowed_languages?.orderedContent)
        out.writeStringList(blocked_languages?.orderedContent ?: stringsBlocked_languages?.orderedContent)
        out.writeStringList(allowed_countries?.orderedContent ?: stringsAllowed_countries?.orderedContent)
        out.writeStringList(blocked_countries?.orderedContent ?: stringsBlocked_countries?.orderedContent)
        out.writeStringList(allowed_platforms?.orderedContent ?: stringsAllowed_platforms?.orderedContent)
        out.writeStringList(blocked_platforms?.orderedContent ?: stringsBlocked_platforms?.orderedContent)
        out.writeStringList(allowed_regulations?.orderedContent ?: stringsAllowed_regulations?.orderedContent)
        out.writeStringList(blocked_regulations?.orderedContent ?: stringsBlocked_regulations?.orderedContent)
        out.writeStringList(required_features?.orderedContent ?: stringsRequired_features?.orderedContent)
        // User state sits between required features and IMS tags in both the write and read order
        // and goes through Java serialization, so Visibility must be Serializable.
        out.writeSerializable(allowed_user_state ?: stringAllowed_user_state)
        // IMS tags are written last; adding a field anywhere here needs the matching read at the
        // same position in createFromParcel, or every later value is read from the wrong slot.
        out.writeStringList(allowed_user_ims_tags?.orderedContent ?: stringAllowed_user_ims_tags?.orderedContent)
    }

    // Android finds a Parcelable's creator through a static field named CREATOR; @JvmField exposes
    // it as one, and Kotlin code never names it directly, hence the unused suppression.
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Filter> {

            // The framework fills the slots itself, so the array starts as all nulls.
            override fun newArray(size: Int): Array<Filter?> = Array(size) { null }

            // Each read wraps its result in a new OrderedJSONObject only when the written list was
            // not null, so a filter that had no languages comes back with null there, and accessors
            // such as allowedLanguages then return null as before the round trip.
            override fun createFromParcel(parcel: Parcel): Filter {
                // Everything read here lands in the plain fields and every "strings:" field stays
                // null. The getters therefore return the same sets as before the round trip, but
                // equals on the restored data class can differ from the original when the original
                // used "strings:" fields.
                return Filter(
                    allowed_languages = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    blocked_languages = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    allowed_countries = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    blocked_countries = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    allowed_platforms = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    blocked_platforms = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    allowed_regulations = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    blocked_regulations = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    required_features = parcel.createStringArrayList()?.let { OrderedJSONObject(it) },
                    allowed_user_state = parcel.readSerializable() as Visibility?,
                    allowed_user_ims_tags = parcel.createStringArrayList()?.let { OrderedJSONObject(it) }
                )
            }
        }
    }
}
