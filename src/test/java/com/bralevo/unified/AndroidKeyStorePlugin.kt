package com.bralevo.unified

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.MGF1ParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The device's part: a plain stand-in for the device's Android keystore, which Robolectric's device lacks (the app's
 * biometric login keeps its RSA key pair there). Each test's device gets an empty one: the "AndroidKeyStore" provider
 * with its key store, RSA key pair generator (the key named by the KeyGenParameterSpec) and OAEP cipher, its private
 * keys not extractable as on a device, so only its own cipher takes them (MGF1 with SHA-1, as the device's keystore
 * uses). The device has no biometric sensor unless a test gives it one (Robolectric's biometric manager). Registered in
 * META-INF/services.
 */
class AndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider(NAME)
        Security.addProvider(KeyStoreProvider())
        ShadowBiometricManager().setCanAuthenticate(false)
    }

    private class KeyStoreProvider : Provider(NAME, "1.0", "Stand-in device keystore") {
        val deviceKeys: MutableMap<String, Pair<DeviceKey, Certificate>> = Collections.synchronizedMap(LinkedHashMap())

        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
            put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", OaepCipher::class.java.name)
            put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding SupportedKeyClasses", DeviceKey::class.java.name)
        }
    }

    private class DeviceKey(val key: PrivateKey) : PrivateKey {
        override fun getAlgorithm() = key.algorithm
        override fun getFormat(): String? = null
        override fun getEncoded(): ByteArray? = null
    }

    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "stand-in certificate of $key"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        private val entries get() = (Security.getProvider(NAME) as KeyStoreProvider).deviceKeys

        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        override fun engineGetCertificateChain(alias: String) = entries[alias]?.let { arrayOf(it.second) }
        override fun engineGetCertificate(alias: String) = entries[alias]?.second
        override fun engineGetCreationDate(alias: String) = entries[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>): Unit =
            throw UnsupportedOperationException(GENERATED_ONLY)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>): Unit =
            throw UnsupportedOperationException(GENERATED_ONLY)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate): Unit =
            throw UnsupportedOperationException(GENERATED_ONLY)
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.second == cert }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?): Unit =
            throw UnsupportedOperationException("the key is described by a KeyGenParameterSpec")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            (Security.getProvider(NAME) as KeyStoreProvider).deviceKeys[alias!!] = DeviceKey(pair.private) to PublicKeyCertificate(pair.public)
            return KeyPair(pair.public, DeviceKey(pair.private))
        }
    }

    class OaepCipher : CipherSpi() {
        private val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE")
        private val oaep = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)

        override fun engineSetMode(mode: String) = Unit
        override fun engineSetPadding(padding: String) = Unit
        override fun engineGetBlockSize() = 0
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = null
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = cipher.init(opmode, (key as DeviceKey).key, oaep, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            cipher.init(opmode, (key as DeviceKey).key, params ?: oaep, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            engineInit(opmode, key, random)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray? = cipher.update(input, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            cipher.update(input, offset, len, output, outputOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray = cipher.doFinal(input, offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            cipher.doFinal(input, offset, len, output, outputOffset)
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        const val GENERATED_ONLY = "keys are made by the key pair generator"
    }
}
