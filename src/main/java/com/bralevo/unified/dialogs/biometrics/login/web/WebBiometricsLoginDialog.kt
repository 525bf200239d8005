/*
 * Shows a biometric login dialog that only reports its outcomes to a Listener and then closes
 * itself. The presenter reports success, block, cancel or an unexpected result through the view
 * methods. Each of these notifies the listener found on the parent fragment, or else on the
 * activity. Success, block and cancel then schedule close() on the handler after a delay, while an
 * unexpected result leaves the dialog open. Button presses go straight to the listener without
 * calling the presenter.
 */
package com.bralevo.unified.dialogs.biometrics.login.web

import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialog
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogContract

class WebBiometricsLoginDialog :
    BaseBiometricsLoginDialog<WebBiometricsLoginContract.Presenter>(),
    WebBiometricsLoginContract.View {

    interface Listener {

        fun onBiometricsSuccess(password: String)

        fun onBiometricsBlocked()

        fun onBiometricsUnexpectedResult()

        fun onBiometricsCancel()

        fun onShowStandardLoginClicked()

        fun onCancelBiometricsClicked()
    }

    companion object {
        fun newInstance(afterLoginAction: AfterLoginAction?): WebBiometricsLoginDialog {
            return WebBiometricsLoginDialog().apply {
                arguments = createArguments().apply {
                    putParcelable("AFTER_LOGIN_ACTION", afterLoginAction as android.os.Parcelable?)
                }
            }
        }
    }

    /**
     * The listener is looked up on every call, so if neither host implements Listener, the event
     * is silently dropped.
     */
    private fun findListener(): Listener? =
        (parentFragment as? Listener) ?: (activity as? Listener)


    override fun createPresenter(
        middle: MiddleLayer,
        model: BaseBiometricsLoginDialogContract.Model
    ): WebBiometricsLoginContract.Presenter {
        return WebBiometricsLoginPresenter(
            middle.biometricsManager,
            middle.biometricsLogin,
            this,
            model,
            lifecycleScope
        )
    }

    override fun onBiometricsSuccess(password: String) {
        findListener()?.onBiometricsSuccess(password)
        // Success waits 1500 ms before closing, longer than the 500 ms used for block and cancel.
        handler.postDelayed({
            close()
        }, 1500L)
    }

    override fun onBiometricsUnexpectedResult() {
        findListener()?.onBiometricsUnexpectedResult()
    }

    override fun onBiometricsBlocked() {
        findListener()?.onBiometricsBlocked()
        handler.postDelayed({
            close()
        }, 500L)
    }

    override fun onBiometricsCanceled() {
        findListener()?.onBiometricsCancel()
        handler.postDelayed({
            close()
        }, 500L)
    }

    override fun onButtonClick(requestId: Int, buttonType: Int) {
        // 0: show standard login, 2: cancel
        when (buttonType) {
            0 -> {
                findListener()?.onShowStandardLoginClicked()
            }
            // Unlike the common dialog, cancel does not close anything here; the listener decides
            // what to do.
            2 -> {
                findListener()?.onCancelBiometricsClicked()
            }
        }
    }
}
