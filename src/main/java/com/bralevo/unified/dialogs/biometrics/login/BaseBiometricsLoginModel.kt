/*
 * Holds the two flags a biometric login dialog keeps across recreation: whether biometrics were
 * detected and whether an attempt failed. It also parcels them so the dialog can store them in its
 * saved state.
 */
package com.bralevo.unified.dialogs.biometrics.login

import android.os.Parcel
import android.os.Parcelable

class BaseBiometricsLoginModel() : BaseBiometricsLoginDialogContract.Model , Parcelable{
    private var detected = false
    private var failed = false

    override fun isDetected() = detected
    override fun setDetected(detected: Boolean) {
        this.detected = detected
    }
    override fun isFailed() = failed
    override fun setFailed(failed: Boolean) {
        this.failed = failed
    }

    /**
     * Reads the bytes in the order writeToParcel writes them, detected then failed; any nonzero
     * byte counts as true.
     */
    constructor(parcel: Parcel) : this() {
        detected = parcel.readByte() != 0.toByte()
        failed = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, detected=true and failed=false writes 1 and then 0.
        parcel.writeByte(if (detected) 1 else 0)
        parcel.writeByte(if (failed) 1 else 0)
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
