/*
 * Declares an open, stateless parcelable base type for subclasses.
 */
package com.bralevo.middle.userservice

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
open class AfterLoginAction : Parcelable
