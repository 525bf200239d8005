/*
 * Base biometric login dialog that hands its behaviour to a presenter, which a subclass supplies
 * through createPresenter. onCreate restores or creates the detected/failed model, records the
 * after-login action, gets the popups manager from the activity-scoped LoginViewModel, and then
 * builds the presenter. The other overrides use those lateinit fields, so they must not run before
 * onCreate. Pause and resume are forwarded to the presenter, which calls the View methods here to
 * change the text.
 */
package com.bralevo.unified.dialogs.biometrics.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.biometrics.BiometricsDialog
import com.bralevo.unified.login.LoginViewModel
import com.bralevo.unified.login.loginpopups.LoginPopupsManager

abstract class BaseBiometricsLoginDialog<P:BaseBiometricsLoginDialogContract.Presenter>:BiometricsDialog(),BaseBiometricsLoginDialogContract.View{
    lateinit var presenter: P
    /**
     * Saved under modelKey in onSaveInstanceState, so a recreated dialog keeps its detected and
     * failed state.
     */
    internal lateinit var modelBase:BaseBiometricsLoginModel
    internal val modelKey = "modelKey"
    lateinit var loginPopupsManager : LoginPopupsManager

    override fun close() {
        // The presenter runs first so it can record the authentication-timestamp setting before
        // the fragment is dismissed.
        presenter.onClose()
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps don't dismiss the dialog; only close ends it.
        isCancelable = false
        modelBase = savedInstanceState?.getParcelable(modelKey) ?: BaseBiometricsLoginModel()
        val middleLayer = (requireContext().applicationContext as LobbyApplication).middleLayer
        // Assigned to the user service even when the argument is missing, so a missing argument
        // sets the action to null.
        val afterLogin = arguments?.getParcelable<AfterLoginAction>("AFTER_LOGIN_ACTION").also { middleLayer.userService.lastAfterLoginAction = it }
        val loginViewModel = ViewModelProviders.of(requireActivity(), null).get(LoginViewModel::class.java)
        // Only a LaunchGame action is passed on; any other type becomes null.
        loginPopupsManager = loginViewModel.getLoginPopupsManager(requireActivity().supportFragmentManager, afterLogin as? LaunchGame, savedInstanceState)
        presenter = createPresenter(middleLayer, modelBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(loginPopupsManager)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(modelKey,modelBase)
        loginPopupsManager.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun setUserMessage(userinfo: String) {
        // Both placeholders get the same text, so a template that uses either form shows the user
        // string.
        setMessage(I18N.get("LOBBY_BIOMETRIC_LOGIN_DIALOG_MESSAGE")
            .replace("[userInfo]", userinfo)
            .replace("[username]", userinfo))
    }

    override fun showTryAgainMessage() {
        // When this argument key is present, the title and button set at build time are left
        // unchanged.
        if (arguments?.containsKey("try_login_by_biometrics") == true)
            return
        setTitle(I18N.get("LOBBY_BIOMETRIC_ERROR_DIALOG_TITLE"))
        setPositiveButton(I18N.get("LOBBY_BIOMETRIC_ERROR_DIALOG_POSITIVE_BUTTON"))
    }

    override fun showBiometricsDetected() {
        setBiometricsDetected()
    }

    abstract fun createPresenter(middle: MiddleLayer, model:BaseBiometricsLoginDialogContract.Model): P

    companion object {
         fun createArguments(): Bundle = BiometricsDialog.Builder()
            .requestId(16)
            .setLogo(true)
            .setTitle(I18N.get("LOBBY_BIOMETRIC_LOGIN_DIALOG_TITLE_APP_NAME_PLACEHOLDER"))
            .setNegativeButton(I18N.get("LOBBY_BIOMETRIC_LOGIN_DIALOG_NEGATIVE_BUTTON"))
            .setTryLoginByBiometrics(true)
            .bundle
    }
}
