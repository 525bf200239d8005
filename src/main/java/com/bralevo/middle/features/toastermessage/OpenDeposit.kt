/*
 * Parcelable ToasterAction subtype without properties; @Parcelize generates the Parcel code.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize class OpenDeposit : ToasterAction()
