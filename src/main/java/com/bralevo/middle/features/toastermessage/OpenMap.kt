/*
 * Parcelable ToasterAction carrying an optional subPage, which may be null; @Parcelize.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize class OpenMap(val subPage: String?) : ToasterAction()
