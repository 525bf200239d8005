/*
 * Keeps the auto-login state parcelable so that AutoLoginFragment can save and restore it.
 */
package com.bralevo.unified.login.autologin

import android.os.Parcelable

import com.bralevo.middle.userservice.LoginState

import kotlinx.android.parcel.Parcelize

@Parcelize
class AutoLoginModel(
    override var loginState: LoginState? = null
) : AutoLoginContract.ViewModel, Parcelable
