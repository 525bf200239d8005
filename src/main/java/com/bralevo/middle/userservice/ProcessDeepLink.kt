package com.bralevo.middle.userservice

import kotlinx.android.parcel.Parcelize

/**
 * Goes on with the deep link that asked for the login.
 */
@Parcelize
object ProcessDeepLink : AfterLoginAction()
