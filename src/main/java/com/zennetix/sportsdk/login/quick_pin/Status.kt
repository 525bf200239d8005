/*
 * Sealed status with singleton Setup and Check; Check.didSucceed returns its argument.
 */
package com.zennetix.sportsdk.login.quick_pin

sealed class Status {

    object Setup : Status()

    object Check : Status() {
        fun didSucceed(success: Boolean): Boolean {
            return success
        }
    }
}
