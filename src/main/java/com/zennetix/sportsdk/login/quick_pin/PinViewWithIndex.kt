/*
 * Pairs a PIN input field with its index in the PIN entry.
 */
package com.zennetix.sportsdk.login.quick_pin

import com.zennetix.sportsdk.utils.PinEntryEditText

data class PinViewWithIndex(val pinIndex: Int, val pinView: PinEntryEditText)
