package com.bralevo.unified.dialogs.biometrics.login

import android.os.Parcel
import android.os.Parcelable

class BaseBiometricsLoginModel() : BaseBiometricsLoginDialogContract.Model , Parcelable{
    override var isDetected = false
    override var isFailed = false

    constructor(parcel: Parcel) : this() {
        // The read order must match writeToParcel: isDetected first, then isFailed, one byte each.
        isDetected = parcel.readByte() != 0.toByte()
        isFailed = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isDetected) 1 else 0)
        parcel.writeByte(if (isFailed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseBiometricsLoginModel> {
        override fun createFromParcel(parcel: Parcel): BaseBiometricsLoginModel {
            return BaseBiometricsLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseBiometricsLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
