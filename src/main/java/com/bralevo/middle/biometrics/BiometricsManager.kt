package com.bralevo.middle.biometrics

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

/**
 * The device side of the biometric login: whether the device can use it, and the key that
 * protects the saved password.
 */
interface BiometricsManager {
    fun areBiometricsSupportedAndEnrolled(): Boolean

    fun areBiometricsBlocked(): Boolean

    fun encrypt(text: String): String

    /**
     * Asks for the biometric in [activity] ([userInfo] names the account) and decrypts
     * [encryptedText] with the unlocked key. Emits [Failed] for each unrecognised try, then one of
     * the other results.
     */
    fun decrypt(activity: FragmentActivity, userInfo: String, encryptedText: String): Flow<DecryptResult>

    /**
     * Calls [onInvalidated] when the saved key no longer works (new biometrics enrolled, or the
     * required biometric class changed); the key is made anew.
     */
    fun validateBiometrics(onInvalidated: () -> Unit)
}
