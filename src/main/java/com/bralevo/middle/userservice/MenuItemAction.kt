package com.bralevo.middle.userservice

import kotlinx.android.parcel.Parcelize

/**
 * Opens the menu item [menuItemId] after the login.
 */
@Parcelize
data class MenuItemAction(val menuItemId: String) : AfterLoginAction()
