/*
 * Parcelable ToasterAction carrying a non-null gameCode; @Parcelize writes its Parcel code.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize class OpenGame(val gameCode: String) : ToasterAction()
