/*
 * Holds the login, the password and two UI flags used during biometrics setup, and makes them
 * Parcelable. Fields are written as two strings followed by two bytes, and the Parcel constructor
 * reads them back in that same order.
 */
package com.bralevo.unified.login.biometrics

import android.os.Parcel
import android.os.Parcelable

internal class BiometricsModel() : BiometricsHelper.Model {
    private var login: String = ""
    private var password: String = ""
    /**
     * Defaults to true, so a new model allows the enabled dialog to be shown.
     */
    private var showEnabledDialog: Boolean = true
    private var showLoadingView: Boolean = false

    override fun getLogin() = login
    override fun setLogin(value: String) { login = value }
    override fun getPassword() = password
    override fun setPassword(value: String) { password = value }
    override fun getShowEnabledDialog() = showEnabledDialog
    override fun setShowEnabledDialog(value: Boolean) { showEnabledDialog = value }
    override fun getShowLoadingView() = showLoadingView
    override fun setShowLoadingView(value: Boolean) { showLoadingView = value }

    constructor(parcel: Parcel) : this() {
        // A null string read from the parcel becomes an empty string.
        login = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        // Booleans are stored as bytes; any nonzero byte reads back as true.
        showEnabledDialog = parcel.readByte() != 0.toByte()
        showLoadingView = parcel.readByte() != 0.toByte()
    }

    /**
     * The write order must match the Parcel constructor's read order; changing one without the
     * other assigns values to the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeByte(if (showEnabledDialog) 1 else 0)
        parcel.writeByte(if (showLoadingView) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a Parcelable's creator through a static field named CREATOR, which this
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<BiometricsModel> {
        override fun createFromParcel(parcel: Parcel): BiometricsModel {
            return BiometricsModel(parcel)
        }

        override fun newArray(size: Int): Array<BiometricsModel?> {
            return arrayOfNulls(size)
        }
    }
}
