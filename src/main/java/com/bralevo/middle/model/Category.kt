/*
 * Describes a lobby category that is read from JSON and passed between Android components as a
 * Parcelable, with iconStyle marked to be left out of the parcel.
 */
package com.bralevo.middle.model

import android.os.Parcelable
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.localization.I18N
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/** Contains only the data that we support: id, name, icon */
@Parcelize
@JsonClass(generateAdapter = true)
class Category(
        @Json(name = "id") var id: String,
        @Json(name = "name") var nameId: String,
        @IgnoredOnParcel @Json(name = "imageview:icon") var iconStyle: Style? = null
) : Parcelable {
    /**
     * Computed on every access from nameId through I18N.get; it is never stored.
     */
    val name: String get() = I18N.get(nameId)
}
