/*
 * Holds a dialog id and two flags and moves them through an Android Parcel. writeToParcel stores
 * the nullable string, then each Boolean as 1 or 0; CREATOR rebuilds an instance through the
 * Parcel constructor.
 */
package com.bralevo.unified.commons.model.windowsession

import android.os.Parcel
import android.os.Parcelable

open class WindowSessionNotification(
    val dialogId: String?,
    var isManualClose: Boolean,
    var survivesLogout: Boolean
) : Parcelable {

    /**
     * Reads must follow the write order exactly; only an int of 1 becomes true, so any other value
     * reads as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dialogId)
        parcel.writeInt(if (isManualClose) 1 else 0)
        parcel.writeInt(if (survivesLogout) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        var BUNDLE_KEY = "WindowSessionNotification"

        @JvmField
        val CREATOR = object : Parcelable.Creator<WindowSessionNotification> {
            override fun createFromParcel(parcel: Parcel): WindowSessionNotification {
                return WindowSessionNotification(parcel)
            }

            override fun newArray(size: Int): Array<WindowSessionNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
