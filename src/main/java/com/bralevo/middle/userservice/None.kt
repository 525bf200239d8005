package com.bralevo.middle.userservice

import kotlinx.android.parcel.Parcelize

/**
 * Nothing to do after the login.
 */
@Parcelize
object None : AfterLoginAction()
