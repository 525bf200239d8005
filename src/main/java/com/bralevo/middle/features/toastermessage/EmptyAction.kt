/*
 * Parcelable ToasterAction subtype with no properties; @Parcelize generates its Parcel code.
 */
package com.bralevo.middle.features.toastermessage

import kotlinx.android.parcel.Parcelize

@Parcelize class EmptyAction : ToasterAction()
