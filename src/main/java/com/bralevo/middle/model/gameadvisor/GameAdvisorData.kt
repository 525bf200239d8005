/*
 * Holds game advisor tabs read by Gson from the keys tabs, id, name, url, games and subtabs, and
 * can be passed through a Parcel; tabs nest recursively through subtabs.
 */
package com.bralevo.middle.model.gameadvisor

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class GameAdvisorData(
    @SerializedName("tabs")
    val tabList: MutableList<Tab> = mutableListOf()
) : Parcelable {

    @Parcelize
    class Tab(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("url")
        val url: String?,
        @SerializedName("games")
        val gameList: MutableList<Game>,
        @SerializedName("subtabs")
        val tabList: MutableList<Tab>
    ) : Parcelable

    /**
     * A game entry carries only its id.
     */
    @Parcelize
    class Game(
        @SerializedName("id")
        val id: String
    ) : Parcelable
}
