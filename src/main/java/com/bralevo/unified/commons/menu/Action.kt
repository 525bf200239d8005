/*
 * Holds a menu action that Moshi reads from JSON and Android passes between components as a
 * Parcelable. The link may arrive under "string:url" or "url". The url property merges the two
 * once, at construction. Equality, hashing, copy and the Parcel form all work on that merged
 * value, while type is resolved to an ActionType on each read.
 */
package com.bralevo.unified.commons.menu

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Menu action read from JSON.
 */
@JsonClass(generateAdapter = true)
open class Action(
    @Json(name = "string:type") val type: String? = null,
    @Json(name = "string:url") val stringUrl: String? = null,
    @Json(name = "url") val _url: String? = null,
    @Json(name = "app_scheme") val appScheme: String? = null,
    @Json(name = "app_package_name") val appPackageName: String? = null,
    @Json(name = "game_id") val gameId: String? = null,
    @Json(name = "category_id") val subPageId: String? = null,
    @Json(name = "more_info_url") val moreInfoUrl: String? = null,
    @Json(name = "use_post_message_wrapper") val isUsePostMessageWrapper: Boolean? = null,
) : Parcelable {

    /**
     * Null when type is null or names no ActionType constant, since valueOf throws and runCatching
     * maps that to null.
     */
    val actionType: ActionType?
        get() = runCatching { ActionType.valueOf(type ?: "") }.getOrNull()

    /**
     * Never null: a null or blank type gives None, and other unmatched text gives Unknown, e.g. "
     * " gives None and "foo" gives Unknown.
     */
    val actionTypeNonNull: ActionType
        get() = if (type.isNullOrBlank())
            ActionType.None
        else
            runCatching { ActionType.valueOf(type ?: "") }.getOrNull() ?: ActionType.Unknown

    /**
     * Evaluated once in the constructor and prefers string:url; with stringUrl "a" and _url "b" it
     * is "a", and it falls back to _url only when stringUrl is null.
     */
    val url: String? = stringUrl ?: _url

    // Null arguments keep the current values; the url goes into "string:url"
    open fun copy(
        type: String? = null,
        url: String? = null,
        appScheme: String? = null,
        appPackageName: String? = null,
        gameId: String? = null,
        categoryId: String? = null,
        moreInfoUrl: String? = null,
        isUsePostMessageWrapper: Boolean? = null,
    ): Action = Action(
        type ?: this.type,
        url ?: this.url,
        null,
        appScheme ?: this.appScheme,
        appPackageName ?: this.appPackageName,
        gameId ?: this.gameId,
        categoryId ?: subPageId,
        moreInfoUrl ?: this.moreInfoUrl,
        isUsePostMessageWrapper ?: this.isUsePostMessageWrapper
    )

    /**
     * Compares the merged url rather than stringUrl and _url, so an action parsed from "url"
     * equals one parsed from "string:url" with the same text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (appScheme != other.appScheme) return false
        if (appPackageName != other.appPackageName) return false
        if (gameId != other.gameId) return false
        if (subPageId != other.subPageId) return false
        if (moreInfoUrl != other.moreInfoUrl) return false
        if (isUsePostMessageWrapper != other.isUsePostMessageWrapper) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (appScheme?.hashCode() ?: 0)
        result = 31 * result + (appPackageName?.hashCode() ?: 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (subPageId?.hashCode() ?: 0)
        result = 31 * result + (moreInfoUrl?.hashCode() ?: 0)
        result = 31 * result + (isUsePostMessageWrapper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Action(type=$type, url=$url)"

    // Start of Parcelable boilerplate

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    /**
     * Write order must match the reads in the Parcel constructor. The merged url is written once
     * and read back into the stringUrl slot with _url left null. writeValue keeps a null Boolean
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(appScheme)
        dest.writeString(appPackageName)
        dest.writeString(gameId)
        dest.writeString(subPageId)
        dest.writeString(moreInfoUrl)
        dest.writeValue(isUsePostMessageWrapper)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel) = Action(parcel)

        override fun newArray(size: Int): Array<out Action?> = arrayOfNulls(size)
    }
}
