package com.bralevo.middle.biometrics

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.biometrics.keystore.BiometricsKeyStore
import com.bralevo.middle.biometrics.keystore.RsaBiometricsKeyStore
import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.localization.I18N
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Biometrics through androidx.biometric; the password key lives in the Android key store. The
 * strong class (a key that only a biometric unlocks) is used unless the licensee allows weak
 * biometrics.
 */
class BiometricsManagerImpl private constructor(
    context: Context,
    private val settings: Settings,
    private val repository: Repository
) : BiometricsManager {

    private val biometricManager = BiometricManager.from(context)

    private val biometricClass: Int
        get() = if (repository.configs.licenseeSettings.touchId.supportsWeakBiometrics) BIOMETRIC_WEAK else BIOMETRIC_STRONG

    private val keyStore: BiometricsKeyStore by lazy {
        RsaBiometricsKeyStore(areBiometricsSupportedAndEnrolled(), settings.currentBiometricClass)
    }

    override fun areBiometricsSupportedAndEnrolled(): Boolean =
        biometricManager.canAuthenticate(biometricClass) == BiometricManager.BIOMETRIC_SUCCESS

    override fun areBiometricsBlocked(): Boolean =
        System.currentTimeMillis() < settings.biometricsDisabledExpirationTimeInMillis

    override fun encrypt(text: String): String = keyStore.encrypt(text)

    override fun decrypt(activity: FragmentActivity, userInfo: String, encryptedText: String): Flow<DecryptResult> = callbackFlow {
        val strong = settings.currentBiometricClass == BIOMETRIC_STRONG
        val cipher = keyStore.createDecryptCipher()
        if (cipher == null) {
            trySend(UnexpectedResult)
            close()
            return@callbackFlow
        }
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // The cipher handed to the prompt is the one it unlocks (a result's crypto object carries it).
                val text = keyStore.decrypt(encryptedText, cipher)
                trySend(if (text != null) Success(text) else UnexpectedResult)
                close()
            }

            override fun onAuthenticationFailed() {
                trySend(Failed)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                trySend(
                    when (errorCode) {
                        BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            settings.biometricsDisabledExpirationTimeInMillis =
                                System.currentTimeMillis() + LOCKOUT_MILLIS
                            Blocked
                        }
                        BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_CANCELED -> Canceled
                        else -> UnexpectedResult
                    }
                )
                close()
            }
        }
        var prompt: BiometricPrompt? = null
        activity.runOnUiThread {
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(I18N.get(I18N.LOBBY_BIOMETRIC_LOGIN_DIALOG_TITLE))
                .setSubtitle(userInfo)
                .setNegativeButtonText(I18N.get(I18N.LOBBY_BIOMETRIC_LOGIN_DIALOG_NEGATIVE_BUTTON))
                .setAllowedAuthenticators(settings.currentBiometricClass)
                .build()
            prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).also {
                if (strong) it.authenticate(info, BiometricPrompt.CryptoObject(cipher)) else it.authenticate(info)
            }
        }
        awaitClose { activity.runOnUiThread { prompt?.cancelAuthentication() } }
    }

    override fun validateBiometrics(onInvalidated: () -> Unit) {
        val required = biometricClass
        if (settings.encryptedPassword.isEmpty() && required == settings.currentBiometricClass) return
        if (required != settings.currentBiometricClass || !keyStore.isValid()) {
            settings.currentBiometricClass = required
            keyStore.invalidate(areBiometricsSupportedAndEnrolled(), required)
            onInvalidated()
        }
    }

    companion object {
        /** How long the sensor stays locked out after too many tries (Android's lockout). */
        private val LOCKOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)

        @Volatile
        private var instance: BiometricsManagerImpl? = null

        @JvmStatic
        fun getInstance(context: Context, settings: Settings, repository: Repository): BiometricsManagerImpl =
            instance ?: synchronized(this) {
                instance ?: BiometricsManagerImpl(context.applicationContext, settings, repository).also { instance = it }
            }
    }
}
