package com.bralevo.middle.biometrics.keystore

import javax.crypto.Cipher

/**
 * Keeps the key that protects the saved password of the biometric login.
 */
interface BiometricsKeyStore {
    fun encrypt(secretData: String): String

    fun decrypt(encryptedData: String, decryptCipher: Cipher): String?

    /**
     * A cipher ready to decrypt, or null when the key is gone or was invalidated.
     */
    fun createDecryptCipher(): Cipher?

    fun isValid(): Boolean

    /**
     * Drops the key and makes a new one for the given biometric state.
     */
    fun invalidate(hasBiometrics: Boolean, biometricClass: Int)
}
