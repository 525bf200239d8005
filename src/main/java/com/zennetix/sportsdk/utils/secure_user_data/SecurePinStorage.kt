/*
 * Builds updated copies of the stored user data for SecureStorage's PIN flows. Each method
 * re-reads the current record through userDataManager.fetch and replaces only the PIN, or the PIN
 * and login method on reset. None of them saves anything itself.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import android.content.Context

import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys

class SecurePinStorage(override val context: Context) : SecureStorage {

    override val pinDetails: SecurePin
        get() = userDataManager.fetch().pin

    override fun userDataUpdatedWith(pin: SecurePin): UserData {
        return userDataManager.fetch().copy(pin = pin)
    }

    override fun userDataUpdatedWithNewPinDetails(): UserData {
        // pinDetails and the fetch on the next line are two separate reads of the stored record.
        val newPin = pinDetails.generateNewHashValues()
        return userDataManager.fetch().copy(pin = newPin)
    }

    override fun userDataUpdatedWithIncreasedAttempts(): UserData {
        return userDataManager.fetch().copy(pin = pinDetails.updateAttempts())
    }

    override fun userDataUpdatedWithResetMethodAndPin(): UserData {
        return userDataManager.fetch()
            .copy(loginMethod = SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName, pin = pinDetails.resetPin())
    }
}
