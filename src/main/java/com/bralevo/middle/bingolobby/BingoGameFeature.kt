package com.bralevo.middle.bingolobby

import android.os.Parcelable
import com.bralevo.unified.commons.localization.I18N
import java.util.Locale
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * A feature of a bingo room (e.g. "Free Tickets"), as the lobby shows it: its translated
 * description and its image resource are named after the feature.
 */
@Parcelize
data class BingoGameFeature(val name: String) : Parcelable {

    @IgnoredOnParcel
    private val key: String = name.trim().replace(Regex("[^A-Za-z0-9]+"), "_")

    /** The translation of LOBBY_BINGO_FEATURE_<NAME>_DESCRIPTION. */
    val description: String
        get() = I18N.get("LOBBY_BINGO_FEATURE_${key.uppercase(Locale.ROOT)}_DESCRIPTION")

    /** The image "bingo_feature_<name>". */
    val imageResource: String
        get() = "bingo_feature_${key.lowercase(Locale.ROOT)}"
}
