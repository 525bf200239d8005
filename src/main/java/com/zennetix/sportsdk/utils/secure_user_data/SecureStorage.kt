/*
 * Defines the PIN workflow over persisted user data. The default methods get an updated UserData
 * from the implementer's userDataUpdatedWith builders and write it back through
 * UserDataManager.updateUserData. Each access to userDataManager constructs a new manager from
 * context, so every read goes back to the stored preferences.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import android.content.Context

import com.zennetix.sportsdk.utils.sha256

interface SecureStorage {
    val pinDetails: SecurePin
    val context: Context
    val userDataManager get() = UserDataManager(context)

    /* USER DATA STORE/RETRIEVE METHODS */

    fun saveNewPinNumber(pin: String) {
        val securePin = SecurePin(pin)
        userDataManager.updateUserData(userDataUpdatedWith(pin = securePin))
    }

    fun recreateValuesOnSuccess() {
        userDataManager.updateUserData(userDataUpdatedWithNewPinDetails())
    }

    suspend fun handleFailedPin(): PinAttempts {
        val originalAttemptHash = pinDetails.originalAttemptHash
        val checkAttemptHash = pinDetails.checkAttemptsHash

        // The attempt state is held in checkAttemptsHash. One sha256 of originalAttemptHash gives
        // FirstAttempt, and two nested applications give SecondAttempt. Any other value resets the
        // login method and PIN and returns OutOfAttempts.
        return if (checkAttemptHash == sha256(originalAttemptHash)) {
            userDataManager.updateUserData(userDataUpdatedWithIncreasedAttempts())
            PinAttempts.FirstAttempt
        } else if (checkAttemptHash == sha256(sha256(originalAttemptHash))) {
            userDataManager.updateUserData(userDataUpdatedWithIncreasedAttempts())
            PinAttempts.SecondAttempt
        } else {
            resetLoginMethodAndPin()
            PinAttempts.OutOfAttempts
        }
    }

    fun resetLoginMethodAndPin() {
        userDataManager.updateUserData(userDataUpdatedWithResetMethodAndPin())
    }

    fun userDataUpdatedWith(pin: SecurePin): UserData

    fun userDataUpdatedWithNewPinDetails(): UserData

    fun userDataUpdatedWithIncreasedAttempts(): UserData

    fun userDataUpdatedWithResetMethodAndPin(): UserData
}
