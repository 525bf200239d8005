/*
 * Holds login screen state (loading flag, error text, and flags for user name, password or server
 * errors) as a Parcelable, so it can be written to a Parcel.
 */
package com.bralevo.unified.login.nativelogin

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
data class LoginViewModel(
    internal var isLoading: Boolean = false,
    internal var error: String? = null,
    internal var isUserNameError: Boolean = false,
    internal var isPasswordError: Boolean = false,
    internal var isServerError: Boolean = false
) : Parcelable
