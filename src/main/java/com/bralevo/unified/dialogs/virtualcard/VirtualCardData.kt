/*
 * A parcelable holder for a player's names, sex and QR-code image bytes, carried in the dialog's
 * bundles.
 */
package com.bralevo.unified.dialogs.virtualcard

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VirtualCardData(
    var firstName: String? = null,
    var lastName: String? = null,
    var sex: String? = null,
    val qrCodeBytes: ByteArray? = null
) : Parcelable
