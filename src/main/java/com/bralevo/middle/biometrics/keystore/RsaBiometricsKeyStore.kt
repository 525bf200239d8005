/*
 * Keeps an RSA key pair in the Android keystore under one alias. It encrypts strings to Base64
 * with the public key and decrypts them with a cipher the caller gets from createDecryptCipher and
 * passes back to decrypt. Construction loads the keystore and generates the pair only when the
 * alias is missing. When the key is permanently invalidated, or invalidate is called with new
 * flags, the entry is deleted and generated again.
 */
package com.bralevo.middle.biometrics.keystore

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * Both parameters are vars because invalidate replaces them before regeneration, and
 * generateKeyPair reads them.
 */
class RsaBiometricsKeyStore(
    private var hasBiometrics: Boolean,
    private var biometricClass: Int
) :
    BiometricsKeyStore {

    private val androidKeyStore = "AndroidKeyStore"
    private val keyAlias = "passwordKeyAlias"
    private val transformation = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
    /**
     * Encoding and decoding must use the same mode; NO_WRAP keeps the Base64 text on one line.
     */
    private val base64Mode = Base64.NO_WRAP

    private val keyStore: KeyStore = KeyStore.getInstance(androidKeyStore)

    init {
        // The keystore must be loaded before containsAlias, getKey or getCertificate can be used.
        keyStore.load(null)
        if (!keyStore.containsAlias(keyAlias)) {
            generateKeyPair()
        }
    }

    /**
     * Any failure, such as malformed Base64 or a cipher for a different key, returns null instead
     * of throwing. Bytes are read with the same default charset that encrypt writes with.
     */
    override fun decrypt(encryptedData: String, decryptCipher: Cipher): String? {
        return try {
            String(decryptCipher.doFinal(Base64.decode(encryptedData, base64Mode)))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A missing cipher or a failing doFinal both yield an empty string.
     */
    override fun encrypt(secretData: String): String {
        return try {
            createEncryptCipher()?.let {
                Base64.encodeToString(it.doFinal(secretData.toByteArray()), base64Mode)
            } ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun invalidate(hasBiometrics: Boolean, biometricClass: Int) {
        this.hasBiometrics = hasBiometrics
        this.biometricClass = biometricClass
        reGenerateKeyPair()
    }

    /**
     * Only tries to initialise a decrypt cipher with the private key and never regenerates
     * anything.
     */
    override fun isValid(): Boolean =
        try {
            loadDecryptedCipher() != null
        } catch (e: Exception) {
            false
        }

    /**
     * On permanent invalidation the pair is replaced and null is returned, so text encrypted under
     * the old key can no longer be decrypted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    override fun createDecryptCipher(): Cipher? = try {
        loadDecryptedCipher()
    } catch (ex: KeyPermanentlyInvalidatedException) {
        reGenerateKeyPair()
        null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun createEncryptCipher(): Cipher? = try {
        loadEncryptedCipher()
    } catch (e: KeyPermanentlyInvalidatedException) {
        reGenerateKeyPair()
        // Retries with the new public key; if this throws, encrypt's own catch handles it.
        loadEncryptedCipher()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun generateKeyPair() {
        val api = Build.VERSION.SDK_INT
        // With hasBiometrics false no entry is created, so later key lookups throw and encrypt
        // returns an empty string.
        if (hasBiometrics) {
            try {
                val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, androidKeyStore)
                val builder = KeyGenParameterSpec.Builder(
                    keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                // 15 is the strong biometric authenticator class
                if (biometricClass == 15) {
                    builder.setUserAuthenticationRequired(true)
                    // setInvalidatedByBiometricEnrollment needs API 24 and
                    // setUnlockedDeviceRequired needs API 28, so older devices skip these
                    // restrictions.
                    if (api >= 24) builder.setInvalidatedByBiometricEnrollment(true)
                } else {
                    if (api >= 28) builder.setUnlockedDeviceRequired(true)
                }
                kpg.initialize(builder.build())
                kpg.generateKeyPair()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadDecryptedCipher(): Cipher {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, privateKey())
        return cipher
    }

    private fun loadEncryptedCipher(): Cipher {
        val publicKey = publicKey()

        // The keystore key is rebuilt from its X.509 encoding as a plain public key. It is then
        // given explicit OAEP parameters: SHA-256 as the main digest and SHA-1 for MGF1.
        val factory = KeyFactory.getInstance(publicKey.algorithm)
        val spec = X509EncodedKeySpec(publicKey.encoded)
        val keySpec = factory.generatePublic(spec)

        val oaepSpec = OAEPParameterSpec(
            "SHA-256",
            "MGF1",
            MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT
        )
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, oaepSpec)
        return cipher
    }

    private fun privateKey(): PrivateKey {
        val key = keyStore.getKey(keyAlias, null)
        // If the alias is absent, getKey gives null and this cast throws.
        return key as PrivateKey
    }

    private fun publicKey(): PublicKey {
        return keyStore.getCertificate(keyAlias).publicKey
    }

    private fun reGenerateKeyPair() {
        keyStore.load(null)
        try {
            // Deletion errors are only logged, so generation still runs.
            keyStore.deleteEntry(keyAlias)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        generateKeyPair()
    }
}
