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
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The device's part: a plain stand-in for the device's Android keystore, which Robolectric's device lacks (the app's
 * biometric login keeps its RSA key pair there, the sports app's encrypted preferences their AES master key). Each
 * test's device gets an empty one: the "AndroidKeyStore" provider with its key store, RSA key pair generator and AES key
 * generator (the key named by the KeyGenParameterSpec), OAEP and AES/GCM ciphers, its private and secret keys not
 * extractable as on a device, so only its own ciphers take them (OAEP with MGF1 with SHA-1, as the device's keystore
 * uses; GCM with an IV of its own making when encrypting). The device has no biometric sensor unless a test gives it
 * one (Robolectric's biometric manager). Registered in META-INF/services.
 */
class AndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Security.removeProvider(NAME)
        Security.addProvider(KeyStoreProvider())
        ShadowBiometricManager().setCanAuthenticate(false)
    }

    private class KeyStoreProvider : Provider(NAME, "1.0", "Stand-in device keystore") {
        val deviceKeys: MutableMap<String, Pair<Key, Certificate?>> = Collections.synchronizedMap(LinkedHashMap())

        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
            put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", OaepCipher::class.java.name)
            put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding SupportedKeyClasses", DeviceKey::class.java.name)
            put("KeyGenerator.AES", SecretKeyGenerator::class.java.name)
            put("Cipher.AES/GCM/NoPadding", GcmCipher::class.java.name)
            put("Cipher.AES/GCM/NoPadding SupportedKeyClasses", DeviceSecretKey::class.java.name)
        }
    }

    private class DeviceKey(val key: PrivateKey) : PrivateKey {
        override fun getAlgorithm() = key.algorithm
        override fun getFormat(): String? = null
        override fun getEncoded(): ByteArray? = null
    }

    private class DeviceSecretKey(val key: SecretKey) : SecretKey {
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
        override fun engineGetCertificateChain(alias: String) = entries[alias]?.second?.let { arrayOf(it) }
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

    class SecretKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?): Unit =
            throw UnsupportedOperationException("the key is described by a KeyGenParameterSpec")

        override fun engineInit(keysize: Int, random: SecureRandom?): Unit =
            throw UnsupportedOperationException("the key is described by a KeyGenParameterSpec")

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            val key = DeviceSecretKey(KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec!!.keySize) }.generateKey())
            (Security.getProvider(NAME) as KeyStoreProvider).deviceKeys[spec!!.keystoreAlias] = key to null
            return key
        }
    }

    /** A cipher of the device's keystore: the JDK's [cipher], run with the key that the device's key holds. */
    abstract class DeviceCipher(private val cipher: Cipher) : CipherSpi() {
        abstract fun keyOf(key: Key): Key
        open val defaultParams: AlgorithmParameterSpec? = null

        override fun engineSetMode(mode: String) = Unit
        override fun engineSetPadding(padding: String) = Unit
        override fun engineGetBlockSize() = cipher.blockSize
        override fun engineGetOutputSize(inputLen: Int) = cipher.getOutputSize(inputLen)
        override fun engineGetIV(): ByteArray? = cipher.iv
        override fun engineGetParameters(): AlgorithmParameters? = cipher.parameters
        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) =
            defaultParams?.let { cipher.init(opmode, keyOf(key), it, random) } ?: cipher.init(opmode, keyOf(key), random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            cipher.init(opmode, keyOf(key), params ?: defaultParams, random)
        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            params?.let { cipher.init(opmode, keyOf(key), it, random) } ?: engineInit(opmode, key, random)
        override fun engineUpdateAAD(src: ByteArray, offset: Int, len: Int) = cipher.updateAAD(src, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int): ByteArray? = cipher.update(input, offset, len)
        override fun engineUpdate(input: ByteArray, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            cipher.update(input, offset, len, output, outputOffset)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int): ByteArray = cipher.doFinal(input, offset, len)
        override fun engineDoFinal(input: ByteArray?, offset: Int, len: Int, output: ByteArray, outputOffset: Int) =
            cipher.doFinal(input, offset, len, output, outputOffset)
    }

    class GcmCipher : DeviceCipher(Cipher.getInstance("AES/GCM/NoPadding", "SunJCE")) {
        override fun keyOf(key: Key) = (key as DeviceSecretKey).key
    }

    class OaepCipher : DeviceCipher(Cipher.getInstance("RSA/ECB/OAEPPadding", "SunJCE")) {
        override val defaultParams = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
        override fun keyOf(key: Key) = (key as DeviceKey).key
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        const val GENERATED_ONLY = "keys are made by the key generators"
    }
}
