/*
 * Parcelable ToasterAction carrying a non-null url string; @Parcelize writes the Parcel code.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize class OpenUrl(val url: String) : ToasterAction()
