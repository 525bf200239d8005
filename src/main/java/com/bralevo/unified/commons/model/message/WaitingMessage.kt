/*
 * Holds a message record of id, text, type, a games flag and a URL, and can be passed through an
 * Android Parcel. writeToParcel writes the five fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. The shorter
 * constructors default withGames to false and url to empty.
 */
package com.bralevo.unified.commons.model.message

import android.os.Parcel
import android.os.Parcelable

open class WaitingMessage(
    var id: String,
    var message: String,
    var type: String,
    var withGames: Boolean,
    var url: String
) : Parcelable, Message {

    constructor(id: String, message: String, type: String, withGames: Boolean) : this(id, message, type, withGames, "")
    constructor(id: String, message: String, type: String) : this(id, message, type, false, "")
    /**
     * A null string read back becomes empty, and withGames is true only when the int read is
     * exactly 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() == 1,
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(message)
            writeString(type)
            writeInt(if (withGames) 1 else 0)
            writeString(url)
        }
    }

    override fun describeContents() = 0

    companion object {
        val TYPE_LOGIN = "login"

        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<WaitingMessage> {
            override fun createFromParcel(parcel: Parcel) = WaitingMessage(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WaitingMessage>(size)
        }
    }
}
