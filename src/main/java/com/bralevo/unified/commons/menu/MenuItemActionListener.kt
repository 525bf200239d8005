/*
 * Receives menu item clicks and switch toggles, each tagged with an Action plus optional strings.
 */
package com.bralevo.unified.commons.menu

interface MenuItemActionListener {
    fun onItemClick(action: Action, value: String?, data: String?)
    fun onItemSwitch(
        action: Action,
        checked: Boolean,
        value: String? = "",
        data: String? = null
    )
}
