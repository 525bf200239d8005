/*
 * Models each step of a PIN entry flow as a sealed state that supplies that step's title. Every
 * state takes a nullable Context and a status that defaults to Status.Setup, and two states add a
 * Boolean didAuthorize callback.
 */
package com.zennetix.sportsdk.login.quick_pin

import android.content.Context

import com.zennetix.sportsdk.R

/**
 * Because the class is sealed, a when over these five states can cover them all without an else
 * branch.
 */
sealed class PinFragmentState {
    class LogInWithPIN(
        val context: Context?,
        val status: Status = Status.Setup
    ) : PinFragmentState() {
        /**
         * The getter runs on each read, so it uses the Context's current resources, and a null
         * Context gives the fixed English text.
         */
        override val pinTitle: String
            get() = context?.resources?.getString(R.string.enter_pin) ?: "Enter Current PIN"
    }

    class EnterNewPIN(
        val context: Context?,
        val status: Status = Status.Setup
    ) : PinFragmentState() {
        override val pinTitle: String
            get() = context?.resources?.getString(R.string.setup_pin) ?: "Setup New PIN"
    }


    class ConfirmNewPIN(
        val context: Context?,
        val status: Status = Status.Setup
    ) : PinFragmentState() {
        override val pinTitle: String
            get() = context?.resources?.getString(R.string.confirm_new_pin) ?: "Confirm New PIN"

    }

    class ConfirmCurrentPIN(
        val context: Context?,
        val didAuthorize: (authorized : Boolean) -> Unit,
        val status: Status = Status.Setup
    ) : PinFragmentState() {
        override val pinTitle: String
            get() = context?.resources?.getString(R.string.confirm_current_pin) ?: "Confirm Current PIN"

    }

    /**
     * Uses the same title resource and fallback as ConfirmCurrentPIN, so both show the same
     * heading.
     */
    class AuthorizeWithPin(
        val context: Context?,
        val didAuthorize: (authorized : Boolean) -> Unit,
        val status: Status = Status.Setup
    ) : PinFragmentState() {

        override val pinTitle: String
            get() = context?.resources?.getString(R.string.confirm_current_pin) ?: "Confirm Current PIN"
    }

    abstract val pinTitle: String
}
