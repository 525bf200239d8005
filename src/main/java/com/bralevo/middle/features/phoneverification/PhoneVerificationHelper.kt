/*
 * Gates a signed-in player on mobile phone verification. When player info shows an unverified
 * phone and the feature is on, it asks the backend to start verification and shows a progress
 * dialog on the activity last saved by onResume; a failure or a negative dialog result logs the
 * player out. verify sends an entered code to the backend, and on success it starts a PIN reset in
 * the background. Lazy config values supply the resend timer and the display flags, and
 * formatCellPhone masks the stored number. No dialog can appear unless onResume has run and
 * onPause has not run since.
 */
package com.bralevo.middle.features.phoneverification

import androidx.fragment.app.FragmentActivity

import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.common.types.registration.response.VerifyMobilePhoneInfo
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ResetAuthenticationPinErrorResponse
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ResetAuthenticationPinRequest
import com.bralevo.ums.gateway.authentication.messages.UMSGW_ResetAuthenticationPinResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationErrorResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationRequest
import com.bralevo.ums.gateway.registration.messages.UMSGW_StartMobilePhoneVerificationResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneErrorResponse
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneRequest
import com.bralevo.ums.gateway.registration.messages.UMSGW_VerifyMobilePhoneResponse
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getNewUiScope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * getTimerFormat compares its argument to this value: 45 gives "s", while 60 or 90 give "mm:ss".
 */
private const val TIME_MARK = 60

/**
 * verify compares the backend status to this exact string, and any other status counts as a wrong
 * code.
 */
private const val VERIFICATION_STATUS_SUCCESS = "success"

class PhoneVerificationHelper(
    private val repository: Repository,
    val network: Network,
    val commonDialogs: CommonDialogs,
    val userService: UserService,
) {

    /**
     * onResume sets this and onPause clears it; error and progress dialogs are shown only while it
     * is non-null.
     */
    private var lastActivity: FragmentActivity? = null

    /**
     * Converts seconds to milliseconds, so a config value of 30 gives 30000. Being lazy, it reads
     * the config once on first access and ignores later config changes.
     */
    val timerDelay by lazy {
        repository.configs.phoneVerificationConfig.resendButtonTimerSec * 1000
    }

    private val uiScope: CoroutineScope = getNewUiScope()

    val resetEnabled by lazy {
        repository.configs.phoneVerificationConfig.resendButtonEnabled
    }

    val showPhone by lazy {
        repository.configs.phoneVerificationConfig.displayPhoneNumberOnPopup
    }

    /**
     * The parameter shadows the timerDelay property, so only the value passed in is compared, not
     * the configured milliseconds.
     */
    fun getTimerFormat(timerDelay: Int) : String =
        if ((timerDelay >= TIME_MARK).not()) "s" else "mm:ss"

    val isEnabled by lazy {
        repository.configs.licenseeSettings.isPhoneVerificationEnabled
    }

    /**
     * Last phone number from getPlayerInfoData properly obfuscated by {PhoneVerificationConfig}.
     */
    val formatCellPhone: String
        get() = (repository.userInfo.playerInfoData?.phone_number?.let { phoneNumber ->
            if (repository.configs.phoneVerificationConfig.securePhoneNumbers) {
                // Keeps the first and last configured digits and puts one star for each digit
                // between them, so "5551234567" with 3 and 2 becomes "555*****67". substring needs
                // each count to be no longer than the number. With no stored number the getter
                // returns the literal text "null".
                val digitsFromBeginningOfNumber =
                    repository.configs.phoneVerificationConfig.displayedDigitsFromBeginningOfNumber
                val digitsFromEndOfNumber =
                    repository.configs.phoneVerificationConfig.displayedDigitsFromEndOfNumber
                val sb = StringBuilder(
                    phoneNumber.substring(
                        0,
                        digitsFromBeginningOfNumber
                    )
                )
                for (i in digitsFromBeginningOfNumber until (phoneNumber.length - digitsFromEndOfNumber)) {
                    sb.append("*")
                }
                sb.append(phoneNumber.substring(phoneNumber.length - digitsFromEndOfNumber))
                sb.toString()
            } else {
                phoneNumber
            }
        } ?: "null")

    /**
     * Hide phone verification dialog on interruption
     */
    fun interruptVerificationDialog() {
        // When no activity is saved, nothing is hidden.
        lastActivity?.let {
            commonDialogs.hidePhoneVerificationProcess(it)
        }
    }

    /**
     * Save the current activity
     */
    fun onResume(activity: FragmentActivity) {
        Logger.v()
        lastActivity = activity
    }

    /**
     * Remove saved activity
     */
    fun onPause() {
        Logger.v()
        lastActivity = null
    }

    /**
     * Checks [data]. If phone verification is enabled, [GetPlayerInfoData.mobilePhoneVerified] is "0"
     * and an activity is saved, the verification is requested and a progress dialog is shown.
     * The user is logged out unless the verification is not needed or completes.
     */
    suspend fun processPlayerInfo(data: GetPlayerInfoData) {
        // Read once, so an onPause during the network call does not change which activity gets the
        // dialogs.
        val activity = lastActivity
        // A true value keeps the player signed in. It stays false when the phone is unverified and
        // no activity is saved, and any exception leaves it at its current value.
        var process = false
        try {
            if (isEnabled.not() || data.mobilePhoneVerified != "0") {
                process = true
            } else if (activity != null) {
                // Only a true result from the progress dialog keeps the player signed in. If
                // requestVerification throws, the dialog is skipped and the value becomes false.
                process = try {
                    requestVerification()
                    showProgressDialog(activity)
                } catch (innerException: Exception) {
                    try {
                        // The error dialog is shown on the main dispatcher, and a failure to show
                        // it is swallowed so that logout still runs.
                        withContext(Dispatchers.Main) {
                            showErrorDialog(
                                activity,
                                I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE_CALL_SUPPORT_2")
                            )
                        }
                    } catch (ignore: Exception) { }

                    false
                }
            }
        } catch (exception: Exception) { }
        if (process.not()) {
            userService.logout()
        }
    }

    /**
     * Send to UMSGW_StartMobilePhoneVerificationRequest
     */
    suspend fun requestVerification() = network.networkManager.apiCall(
        UMSGW_StartMobilePhoneVerificationResponse::class.java,
        UMSGW_StartMobilePhoneVerificationErrorResponse::class.java
    ) { it.connector.write(UMSGW_StartMobilePhoneVerificationRequest()) }

    /**
     * Send to UMSGW_ResetAuthenticationPinRequest
     */
    fun resetAuthPin() {
        // Fire and forget on uiScope, so the caller returns before the reset request finishes.
        uiScope.launch {
            try {
                // The IO call runs under a fresh Job, so it is not a child of the launched
                // coroutine's job.
                withContext(Dispatchers.IO + Job()) {
                    network.networkManager.apiCall(
                        UMSGW_ResetAuthenticationPinResponse::class.java,
                        UMSGW_ResetAuthenticationPinErrorResponse::class.java
                    ) {
                        it.connector.write(UMSGW_ResetAuthenticationPinRequest())
                    }
                }
            } catch (cause: Throwable) {
                if (cause is CancellationException) {
                    // This exception is thrown, so cancellation does not end in the log call
                    // below.
                    throw CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        cause
                    )
                }
                // Failures other than cancellation are only logged, and the user sees nothing.
                Logger.e()
            }
        }
    }

    /**
     * Verify [code] on backend by UMSGW_VerifyMobilePhoneRequest
     */
    suspend fun verify(code: String?) {
        // A null or empty code never reaches the backend; the thrown message is the localized
        // empty-code hint.
        if (code.isNullOrEmpty()) {
            throw Exception(I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_EMPTY_CODE"))
        }

        val response = try {
            network.networkManager.apiCall(
                UMSGW_VerifyMobilePhoneResponse::class.java,
                UMSGW_VerifyMobilePhoneErrorResponse::class.java
            ) {
                it.connector.write(UMSGW_VerifyMobilePhoneRequest().apply {
                    this.code = code
                })
            }
        } catch (exception: Exception) {
            // A network failure shows the support dialog when an activity is saved, then rethrows
            // so the caller also sees the failure.
            lastActivity?.let { showErrorDialog(it, I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE_CALL_SUPPORT_1")) }
            throw exception
        }

        // Only the exact success status triggers the PIN reset; any other status throws the
        // wrong-code hint.
        if (response!!.getData<VerifyMobilePhoneInfo>().status == VERIFICATION_STATUS_SUCCESS) {
            resetAuthPin()
        } else {
            throw Exception(I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_WRONG_CODE"))
        }
    }

    /**
     * Show phone verification error
     */
    private fun showErrorDialog(activity: FragmentActivity, message: String) {
        commonDialogs.showPhoneVerificationError(activity, message)
    }

    /**
     * Show phone verification progress dialog
     */
    private suspend fun showProgressDialog(activity: FragmentActivity): Boolean {
        // Suspends until the dialog reports a result, and a null result counts as false.
        return commonDialogs.showPhoneVerificationProcess(activity) == true
    }
}
