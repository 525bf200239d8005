package com.bralevo.middle.biometrics

import com.bralevo.middle.cookie.Cookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.settings.Settings
import com.bralevo.middle.ums.message.data.PlayerInfo

/**
 * Keeps persistent biometric state in settings and two session flags in memory, both reset by
 * resetBiometricsState.
 */
class BiometricsLoginImpl(val settings: Settings, val repository: Repository, val cookies: Cookies, val biometricsManager: BiometricsManager) : BiometricsLogin {

    companion object {
        private const val KEY_CREDENTIALS_SAVED_BY_FINGERPRINT = "credentialsSavedByFingerprint"
    }

    override fun areBiometricsEnabled(): Boolean = settings.areBiometricsEnabled

    /**
     * Needs the licensee feature on, a supported enrolled device, and the in-memory allowed flag.
     */
    override fun areBiometricsSupported(): Boolean =
        repository.configs.licenseeSettings.touchId.isEnabled && biometricsManager.areBiometricsSupportedAndEnrolled() && biometricsAllowed

    override fun biometricsUserString(): String = settings.biometricsUserString

    /**
     * Also clears the saved-by-fingerprint flag so shouldSaveCredentials asks to save again.
     */
    override fun clearCredentials() {
        settings.removeValue("encryptedPassword")
        settings.removeValue("login")
        settings.removeValue("fingerprintUserString")
        settings.setCustomValue(KEY_CREDENTIALS_SAVED_BY_FINGERPRINT, false)
    }

    fun credentialsWasSaved(): Boolean = settings.getCustomBool(KEY_CREDENTIALS_SAVED_BY_FINGERPRINT, false)

    override fun encryptedPassword(): String = settings.encryptedPassword

    private var mSaveAuthenticationTimestamp = true

    override fun getSaveAuthenticationTimestamp(): Boolean = mSaveAuthenticationTimestamp

    /**
     * First branch allows the toggle with web login off; otherwise it also needs the session flag
     * and a shown offer dialog.
     */
    override fun isBiometricsToggleSettingAllowed(): Boolean {
        return (repository.configs.licenseeSettings.touchId.isEnabled
                && biometricsManager.areBiometricsSupportedAndEnrolled()
                && !repository.configs.licenseeSettings.isWebLoginEnabled)
                || repository.configs.licenseeSettings.touchId.isEnabled
                && biometricsManager.areBiometricsSupportedAndEnrolled()
                && biometricsToggleSettingAllowed
                && settings.isBiometricsOfferDialogShown()
    }

    /**
     * Period is in seconds, stored time in millis; zero in either disables expiry. Example: period
     * 3600 and stored 1,000,000 expire after 4,600,000 ms.
     */
    fun isReAuthenticationRequired(): Boolean {
        val reAuthenticationPeriod = repository.configs.licenseeSettings.touchId.reAuthenticationPeriod
        return reAuthenticationPeriod != 0L
                && settings.biometricsReauthenticationTimeInMillis != 0L
                && System.currentTimeMillis() > reAuthenticationPeriod * 1000 + settings.biometricsReauthenticationTimeInMillis
    }

    override fun isShowBiometricsOnStart(): Boolean =
        repository.configs.licenseeSettings.showBiometricsOnStart && shouldLoginWithBiometrics()

    override fun loginName(): String = settings.login

    /**
     * Counts declined offers; once the count reaches a nonzero configured limit, biometrics are
     * disabled and credentials cleared. A limit of zero never disables.
     */
    override fun onBiometricsNotNowAnswered() {
        val notNowCount = settings.getCustomInt("fingerprintNotNowAnswersCount") + 1
        settings.setCustomInt("fingerprintNotNowAnswersCount", notNowCount)
        val notShowAttemptsCount = repository.configs.licenseeSettings.touchId.doNotShowAttemptsCount
        if (notShowAttemptsCount != 0 && notNowCount >= notShowAttemptsCount) {
            setBiometricsEnabled(false)
        }
    }

    override fun placeholderType(): String = repository.configs.licenseeSettings.getBiometricAuthAlertUserPropertyType()

    override fun removeLoginCookies() = cookies.removeBiometricsLoginCookies()

    /**
     * Parameter name differs from the interface, so named arguments use the interface name. Marks
     * biometrics to be offered again and leaves them disabled.
     */
    override fun resetBiometricsSetUp(needHideOfferDialog: Boolean) {
        settings.needOfferBiometricsLogin = true
        settings.isBiometricsOfferDialogShown = !needHideOfferDialog
        settings.areBiometricsEnabled = false
        clearCredentials()
    }

    override fun resetBiometricsState() {
        biometricsAllowed = true
        biometricsToggleSettingAllowed = false
    }

    /**
     * Password is stored only in encrypted form; the flag written here lets
     * shouldLoginWithBiometrics pass.
     */
    override fun saveCredentials(login: String, password: String) {
        settings.login = login
        settings.encryptedPassword = biometricsManager.encrypt(password)
        settings.setCustomValue(KEY_CREDENTIALS_SAVED_BY_FINGERPRINT, true)
        saveNativeLoginTimestampIfRequired()
    }

    /**
     * Stamps the reauthentication time only for a logged-in user whose name matches the saved
     * login, ignoring case. The user string is updated either way.
     */
    override fun saveNativeLoginTimestampIfRequired() {
        val userInfo = repository.userInfo
        val loginCredentialsTemp = userInfo.loginCredentials
        val nickName = loginCredentialsTemp.userName
        if (userInfo.isLoggedIn
            && nickName.isNotEmpty()
            && nickName.equals(settings.login, ignoreCase = true)
        ) {
            // Callers can suppress the stamp, so an existing reauthentication deadline is left
            // unchanged.
            if (mSaveAuthenticationTimestamp) {
                // Store the reauthentication timestamp for the later expiration check
                settings.biometricsReauthenticationTimeInMillis = System.currentTimeMillis()
            }
        }
        updateUserInfoString()
    }

    private var biometricsAllowed = true

    override fun setBiometricsAllowed(biometricsAllowed: Boolean) {
        this.biometricsAllowed = biometricsAllowed
    }

    /**
     * Either choice stops further offers; disabling also wipes stored credentials and biometric
     * cookies.
     */
    override fun setBiometricsEnabled(enabled: Boolean) {
        settings.needOfferBiometricsLogin = false
        settings.areBiometricsEnabled = enabled
        if (!enabled) {
            clearCredentials()
            removeLoginCookies()
        }
    }

    private var biometricsToggleSettingAllowed = false

    override fun setBiometricsToggleSettingAllowed(biometricsToggleSettingAllowed: Boolean) {
        this.biometricsToggleSettingAllowed = biometricsToggleSettingAllowed
    }

    override fun setSaveAuthenticationTimestamp(saveAuthenticationTimestamp: Boolean) {
        mSaveAuthenticationTimestamp = saveAuthenticationTimestamp
    }

    /**
     * All conditions must hold; an expired reauthentication period forces a normal login.
     */
    override fun shouldLoginWithBiometrics(): Boolean =
        areBiometricsSupported()
                && settings.areBiometricsEnabled
                && credentialsWasSaved()
                && !biometricsManager.areBiometricsBlocked()
                && !isReAuthenticationRequired()

    /**
     * Native flow only applies when web login is turned off.
     */
    override fun shouldLoginWithNativeBiometrics(): Boolean =
        shouldLoginWithBiometrics()
                && !repository.configs.licenseeSettings.isWebLoginEnabled

    /**
     * Offered only while disabled and not yet answered; setBiometricsEnabled clears the need-offer
     * flag.
     */
    override fun shouldOfferBiometrics(): Boolean =
        areBiometricsSupported() && !settings.areBiometricsEnabled && settings.needOfferBiometricsLogin

    /**
     * True right after enabling, before credentials have been stored.
     */
    override fun shouldSaveCredentials(): Boolean = areBiometricsSupported() && settings.areBiometricsEnabled && !credentialsWasSaved()

    override fun updateUserInfoString() {
        settings.biometricsUserString = PlayerInfo.getFormattedString(
            repository.configs.licenseeSettings.getBiometricAuthAlertUserPropertyType(),
            repository.userInfo.playerInfoData
        )
    }

    /**
     * Passes resetState as the callback used by biometricsManager.
     */
    override fun validateBiometrics() = biometricsManager.validateBiometrics(::resetState)

    /**
     * Full reset: persistent setup, session flags and login cookies.
     */
    fun resetState() {
        resetBiometricsSetUp()
        resetBiometricsState()
        removeLoginCookies()
    }
}
