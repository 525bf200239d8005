package com.bralevo.middle.userservice

import kotlinx.android.parcel.Parcelize

/**
 * Opens the cashier (deposit page) after the login.
 */
@Parcelize
object OpenDeposit : AfterLoginAction()
