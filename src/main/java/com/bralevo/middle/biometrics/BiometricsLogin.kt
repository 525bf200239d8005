/*
 * Contract for biometric login: queries that decide whether to offer biometrics, save credentials
 * for them or log in with them, plus setters and resets for the stored setup and session flags.
 * Getters expose the saved login, encrypted password and display string.
 */
package com.bralevo.middle.biometrics

interface BiometricsLogin {

    fun areBiometricsEnabled(): Boolean
    fun areBiometricsSupported(): Boolean
    fun biometricsUserString(): String
    fun clearCredentials()
    fun encryptedPassword(): String
    fun getSaveAuthenticationTimestamp(): Boolean
    fun isBiometricsToggleSettingAllowed(): Boolean
    fun isShowBiometricsOnStart(): Boolean
    fun loginName(): String
    fun onBiometricsNotNowAnswered()
    fun placeholderType(): String
    fun removeLoginCookies()
    /**
     * The default true applies to calls through this interface; the implementation sets the
     * offer-dialog-shown flag to the negation of this argument.
     */
    fun resetBiometricsSetUp(offerDialogHidden: Boolean = true)
    fun resetBiometricsState()
    fun saveCredentials(login: String, password: String)
    fun saveNativeLoginTimestampIfRequired()
    fun setBiometricsAllowed(biometricsAllowed: Boolean)
    fun setBiometricsEnabled(biometricsEnabled: Boolean)
    fun setBiometricsToggleSettingAllowed(biometricsToggleSettingAllowed: Boolean)
    fun setSaveAuthenticationTimestamp(saveAuthenticationTimestamp: Boolean)
    fun shouldLoginWithBiometrics(): Boolean
    fun shouldLoginWithNativeBiometrics(): Boolean
    fun shouldOfferBiometrics(): Boolean
    fun shouldSaveCredentials(): Boolean
    fun updateUserInfoString()
    fun validateBiometrics()
}
