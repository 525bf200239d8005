/*
 * Parcelable expand and collapse states for an item: settled collapsed or expanded, or a
 * transition starting in either direction.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class ItemState : Parcelable {
    @Parcelize
    object Collapsed : ItemState()

    @Parcelize
    object Expanded : ItemState()

    @Parcelize
    object StartExpand : ItemState()

    @Parcelize
    object StartCollapse : ItemState()
}
