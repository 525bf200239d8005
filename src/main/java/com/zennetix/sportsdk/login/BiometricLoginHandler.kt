package com.zennetix.sportsdk.login

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zennetix.sportsdk.R

/**
 * Runs the system biometric prompt; the context must be a FragmentActivity.
 */
internal class BiometricLoginHandler(private val context: Context) {

    data class BiometricResponse(val success: Boolean, val errorCode: Int? = null, val errorMessage: String = "")

    /**
     * Reports success, or the error that ended the prompt (cancelling included); a single unrecognised attempt keeps
     * the prompt open and reports nothing.
     */
    fun bioMetricAuth(completion: (BiometricResponse) -> Unit) {
        val activity = context as FragmentActivity
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    completion(BiometricResponse(success = true))
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    completion(BiometricResponse(success = false, errorCode = errorCode, errorMessage = errString.toString()))
                }
            })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_use))
            .setNegativeButtonText(context.getString(R.string.biometric_prompt_cancel))
            .build()
        prompt.authenticate(promptInfo)
    }
}
