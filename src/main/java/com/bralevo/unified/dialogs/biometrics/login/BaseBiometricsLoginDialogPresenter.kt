/*
 * Runs a biometric login dialog. On resume it shows the user string and either restores the
 * detected state or starts decrypting the stored encrypted password; on pause it cancels that
 * collection. Each decryption result updates the shared model and the view. Success, Canceled,
 * Blocked and UnexpectedResult end the collection and call the matching subclass hook, while
 * Failed keeps it running so the user can try again.
 */
package com.bralevo.unified.dialogs.biometrics.login

import androidx.fragment.app.DialogFragment
import com.bralevo.middle.biometrics.Blocked
import com.bralevo.middle.biometrics.BiometricsLogin
import com.bralevo.middle.biometrics.BiometricsManager
import com.bralevo.middle.biometrics.Canceled
import com.bralevo.middle.biometrics.Failed
import com.bralevo.middle.biometrics.Success
import com.bralevo.middle.biometrics.UnexpectedResult
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class BaseBiometricsLoginDialogPresenter(val biometricsManager: BiometricsManager,
                                                  val biometricsLogin: BiometricsLogin,
                                                  open val view: BaseBiometricsLoginDialogContract.View,
                                                  val model: BaseBiometricsLoginDialogContract.Model,
                                                  val uiScope: CoroutineScope
                                                  )
    : BaseBiometricsLoginDialogContract.Presenter{
    private var userInfo:String = ""
    /**
     * Job of the running decrypt collection; it stays null until startAuthenticate first runs.
     */
    private var biometricsSubscription : Job? = null
    override fun onPause() {
        biometricsSubscription?.cancelSafely()
    }

    override fun onResume() {
        userInfo = biometricsLogin.biometricsUserString()
        view.setUserMessage(userInfo)
        // The flag lives in the model, so a failure seen before a pause or recreation is shown
        // again.
        if(model.isFailed)
            view.showTryAgainMessage()
        // Once a match is detected, authentication is not restarted, so onResume never starts a
        // second decrypt.
        if(model.isDetected)
            view.showBiometricsDetected()
        else
            startAuthenticate()
    }

    /**
     * The view must be a DialogFragment attached to an activity, because of the cast and the
     * requireActivity call.
     */
    fun startAuthenticate(){
        biometricsSubscription = biometricsManager
                .decrypt( (view as DialogFragment).requireActivity(), userInfo,biometricsLogin.encryptedPassword())
                .flowOn(Dispatchers.IO)
                .onEach{
                    when (it) {
                        Blocked -> {
                            biometricsSubscription?.cancelSafely()
                            onBiometricsBlocked()
                        }
                        Canceled -> {
                            biometricsSubscription?.cancelSafely()
                            onBiometricsCancel()
                        }
                        // The collection stays active here, so later attempts still reach this
                        // handler.
                        Failed -> {
                            model.isFailed=true
                            view.showTryAgainMessage()
                        }
                        UnexpectedResult -> {
                            biometricsSubscription?.cancelSafely()
                            onBiometricsUnexpectedResult()
                        }
                        is Success -> {
                            biometricsSubscription?.cancelSafely()
                            model.isDetected=true
                            view.showBiometricsDetected()
                            // The decrypted text is handed to the subclass as the password.
                            onBiometricsSuccess(it.text)
                        }
                    }
                }
                .onCompletion { }
                .catch { error ->
                    Logger.e(error)                }
                .launchIn(uiScope)
    }

    override fun onClose() {
        // Passes true when no biometric match was detected and false after a success.
        biometricsLogin.setSaveAuthenticationTimestamp(model.isDetected.not())
    }

    abstract fun onBiometricsSuccess(password:String)

    abstract fun onBiometricsCancel()

    abstract fun onBiometricsBlocked()

    abstract fun onBiometricsUnexpectedResult()
}
