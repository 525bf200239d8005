/*
 * Extends the shared Action with an optional submenu MenuStyle, and makes the result both
 * Parcelable and readable by Moshi. The constructor parameters carry @Json key names for Moshi.
 * The Parcel path reuses super.writeToParcel for the inherited fields and then appends
 * submenuStyle as one Moshi JSON string. Reading back goes through CREATOR into the Parcel
 * constructor, which must read values in exactly the order they were written. copy rebuilds an
 * instance and keeps the existing values wherever its arguments are null.
 */
package com.bralevo.middle.model

import android.os.Parcel
import android.os.Parcelable
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.internal.Util
import java.io.IOException

@JsonClass(generateAdapter = true)
class LobbyAction(
    @Json(name = "string:type") type: String? = null,
    @Json(name = "string:url") stringUrl: String? = null,
    @Json(name = "url") _url: String? = null,
    @Json(name = "app_scheme") appScheme: String? = null,
    @Json(name = "app_package_name") appPackageName: String? = null,
    @Json(name = "game_id") gameId: String? = null,
    @Json(name = "category_id") subPageId: String? = null,
    @Json(name = "more_info_url") moreInfoUrl: String? = null,
    @Json(name = "use_post_message_wrapper") isUsePostMessageWrapper: Boolean? = null,
    @Json(name = "menu_app:submenu") submenuStyle: MenuStyle? = null,
): Action(type, stringUrl, _url, appScheme, appPackageName, gameId, subPageId, moreInfoUrl, isUsePostMessageWrapper),
    Parcelable {

    /**
     * Exposed to Java as a plain mutable field rather than through getter and setter methods.
     */
    @JvmField
    var submenuStyle: MenuStyle? = submenuStyle

    /**
     * Reads eight strings, then a nullable Boolean, then the submenu JSON; this order has to match
     * what super.writeToParcel writes followed by the single string added in writeToParcel below.
     */
    @Throws(IOException::class)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()?.let {
            // A null string gives a null submenuStyle; malformed JSON makes fromJson throw
            // IOException, which is why this constructor declares it.
            ConfigJsonParser.moshi.adapter<MenuStyle>(MenuStyle::class.java, Util.NO_ANNOTATIONS).fromJson(it)
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written after the inherited fields so it is the last value the Parcel constructor reads;
        // null is written when there is no submenu.
        dest.writeString(if (submenuStyle != null) ConfigJsonParser.moshi.adapter<MenuStyle>(MenuStyle::class.java, Util.NO_ANNOTATIONS).toJson(submenuStyle) else null)
    }

    override fun describeContents(): Int = 0

    /**
     * stringUrl, _url and submenuStyle are always taken from this instance.
     */
    override fun copy(
        type: String?,
        url: String?,
        appScheme: String?,
        appPackageName: String?,
        gameId: String?,
        subPageId: String?,
        moreInfoUrl: String?,
        isUsePostMessageWrapper: Boolean?,
    ): LobbyAction = LobbyAction(
        type ?: this.type,
        stringUrl,
        _url,
        appScheme ?: this.appScheme,
        appPackageName ?: this.appPackageName,
        gameId ?: this.gameId,
        subPageId ?: this.subPageId,
        moreInfoUrl ?: this.moreInfoUrl,
        isUsePostMessageWrapper ?: this.isUsePostMessageWrapper,
        submenuStyle
    )

    /**
     * Named CREATOR so that Java sees the static CREATOR field that Parcelable unmarshalling looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<LobbyAction> {
        override fun createFromParcel(parcel: Parcel) = LobbyAction(parcel)
        override fun newArray(size: Int): Array<LobbyAction?> = arrayOfNulls(size)
    }
}
