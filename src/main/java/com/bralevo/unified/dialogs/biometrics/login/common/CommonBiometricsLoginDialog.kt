/*
 * Shows a biometric login dialog and passes its button presses and alert results to a presenter
 * built from the fragment's arguments. newInstance stores the after-login action and two flags in
 * the arguments, and createPresenter reads them back. It also looks for a login navigator on the
 * parent fragment, or else on the activity. While the dialog exists, the application's waiting
 * messages stay disabled. The terms and error alerts carry fixed request IDs, so their results
 * come back through onAlertButtonClicked to the presenter.
 */
package com.bralevo.unified.dialogs.biometrics.login.common

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialog
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogContract
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.waitingmessages.WaitingMessagesManager

class CommonBiometricsLoginDialog :
    BaseBiometricsLoginDialog<CommonBiometricsLoginContract.Presenter>(),
    CommonBiometricsLoginContract.View, AlertButtonListener {

    companion object {
        /**
         * Request IDs tell onAlertButtonClicked which alert a button result came from.
         */
        const val alertIdTermsAndConditions = 1000
        const val alertIdError = 1001
        const val AFTER_LOGIN_ACTION = "AFTER_LOGIN_ACTION"

        fun newInstance(
            afterLoginAction: AfterLoginAction?,
            closeLoginAfterBiometricsCancel: Boolean,
            selectBottomNavigationItem: Boolean = false
        ): CommonBiometricsLoginDialog {
            return CommonBiometricsLoginDialog().apply {
                arguments = createArguments().apply {
                    // The nullable cast lets a null action through, but a non-null action must
                    // also be Parcelable or the cast throws.
                    putParcelable(AFTER_LOGIN_ACTION, afterLoginAction as android.os.Parcelable?)
                    putBoolean(
                        "closeLoginAfterBiometricsCancel",
                        closeLoginAfterBiometricsCancel
                    )
                    putBoolean("selectBottomNavigationItem", selectBottomNavigationItem)
                }
            }
        }
    }

    /**
     * Set from the arguments in createPresenter. When true, a cancel finishes the whole hosting
     * activity, not just the dialog.
     */
    private var closeLoginAfterBiometricsDialogCancel = false
    private var selectBottomNavigationItem = false

    private fun closeLoginIfNeed() {
        if (closeLoginAfterBiometricsDialogCancel) {
            activity?.finish()
        }
    }


    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // The popup manager sees every alert result first, including request IDs that the when
        // below ignores.
        loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, extras)
        when (requestId) {
            // Any button type other than 0 is passed on as declining the terms.
            alertIdTermsAndConditions -> {
                // Button type 0 is the positive (accept) button
                presenter.acceptTermsAndConditions(buttonType == 0)
            }
            alertIdError -> {
                presenter.onErrorButtonOkClicked()
            }
        }
    }

    override fun onButtonClick(requestId: Int, buttonType: Int) {
        // 0: show standard login, 2: cancel
        when (buttonType) {
            0 -> {
                presenter.onShowStandardLoginClick()
            }
            // Cancel does nothing here unless the close flag was set. Other button types are
            // ignored.
            2 -> {
                closeLoginIfNeed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context is cast to LobbyApplication, so any other Application class
        // makes this throw.
        requireContext().applicationContext.run {
            (this as LobbyApplication).middleLayer.waitingMessagesManager.state =
                WaitingMessagesManager.WaitingMessagesState.Disabled
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        requireContext().applicationContext.run {
            val middleLayer = (this as LobbyApplication).middleLayer
            // The comparisons with false mean a null activity or presenter also skips re-enabling.
            // A configuration change skips it because the recreated dialog disables messages again
            // in onCreate, and a game launch keeps them disabled too.
            if (activity?.isChangingConfigurations == false && presenter?.isLaunchingGame() == false) {
                middleLayer.waitingMessagesManager.state =
                    WaitingMessagesManager.WaitingMessagesState.Enabled
            }
        }
    }

    override fun showError(message: String) {
        Alert.builder()
            .requestId(alertIdError)
            .message(message)
            .positiveButton(I18N.get("LOBBY_BUTTON_OK"))
            .show(childFragmentManager, null)
    }

    /**
     * The alert is shown with alertIdTermsAndConditions, so its accept or decline result comes
     * back through onAlertButtonClicked.
     */
    override fun showTermsAndConditions(rawHtml: String) {
        requireActivity().application.run {
            (this as LobbyApplication).middleLayer.lobby.commonDialogs
                .showTermsAndConditionsDialog(
                    rawHtml,
                    childFragmentManager,
                    alertIdTermsAndConditions
                )
        }
    }

    override fun createPresenter(
        middle: MiddleLayer,
        model: BaseBiometricsLoginDialogContract.Model
    ): CommonBiometricsLoginContract.Presenter {
        // If the arguments are missing, both flags default to false.
        closeLoginAfterBiometricsDialogCancel =
            arguments?.getBoolean("closeLoginAfterBiometricsCancel") ?: false
        selectBottomNavigationItem = arguments?.getBoolean("selectBottomNavigationItem") ?: false
        // The navigator stays null when neither the parent fragment nor the activity implements
        // it, and the presenter receives it as it is.
        val loginNavigator = ((parentFragment as? BaseLoginContract.Navigator)
            ?: (activity as? BaseLoginContract.Navigator))
        val afterLoginAction =
            arguments?.getParcelable<AfterLoginAction>(AFTER_LOGIN_ACTION)

        return CommonBiometricsLoginPresenter(
            this,
            model,
            loginNavigator,
            afterLoginAction,
            middle,
            loginPopupsManager,
            selectBottomNavigationItem,
            lifecycleScope
        )
    }
}
