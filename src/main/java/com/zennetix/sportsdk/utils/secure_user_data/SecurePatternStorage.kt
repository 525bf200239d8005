/*
 * Implements SecureStorage by deriving new UserData from the stored copy. Each method fetches it
 * through userDataManager and returns a copy with a changed lockPattern, and the reset also sets
 * the default login method. Nothing here writes the result back, so callers must save it.
 */
package com.zennetix.sportsdk.utils.secure_user_data

import android.content.Context
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys

/**
 * Class to handle the storage and fetching
 * of lock pattern info from local storage
 */
class SecurePatternStorage(override val context: Context) :  SecureStorage {

    override fun userDataUpdatedWithNewPinDetails(): UserData {
        val updatedPin = pinDetails.generateNewHashValues()
        return userDataManager.fetch().copy(lockPattern = updatedPin)
    }

    override fun userDataUpdatedWithResetMethodAndPin(): UserData {
        return userDataManager.fetch().copy(
            loginMethod = SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName,
            lockPattern = pinDetails.resetPin()
        )
    }

    override fun userDataUpdatedWithIncreasedAttempts(): UserData {
        return userDataManager.fetch().copy(lockPattern =  pinDetails.updateAttempts())
    }

    override fun userDataUpdatedWith(pin: SecurePin): UserData {
        return userDataManager.fetch().copy(lockPattern = pin)
    }

    /**
     * Calls fetch on every read rather than caching.
     */
    override val pinDetails: SecurePin
        get() = userDataManager.fetch().lockPattern


}
