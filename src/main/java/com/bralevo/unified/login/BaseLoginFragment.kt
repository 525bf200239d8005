/*
 * Base class for login screens that turns its arguments bundle into navigation settings, builds
 * the presenter, and implements the dialog and biometrics callbacks its view contract asks for.
 * Builder.setupArgs writes the bundle under the companion keys, and createPresenter reads it back.
 * From it, createPresenter resolves the post-login action, exit action, back-button blocking and
 * bottom-navigation flag. It then hands a subclass presenter the game info, menu style, analytics
 * params, a biometrics model and a popups manager taken from an activity-scoped LoginViewModel.
 * Waiting messages are disabled on create and restored on destroy, and showing progress blocks the
 * back button until it is hidden.
 */
package com.bralevo.unified.login

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import com.bralevo.middle.instrumentedtests.AutoTestManager
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.MenuActivity
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.biometrics.BiometricsDialog
import com.bralevo.unified.dialogs.biometrics.BiometricsDialogs
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.login.biometrics.BiometricsModel
import com.bralevo.unified.login.biometrics.OfferBiometricsResult
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.loginpopups.LoginPopupsManagerImpl
import com.bralevo.unified.utils.coroutines.launchWhenResumed
import com.bralevo.unified.waitingmessages.WaitingMessagesManager

/**
 * P is the presenter type and N the container type. Subclasses supply the concrete presenter
 * through the abstract createPresenter overload.
 */
abstract class BaseLoginFragment<P : BaseLoginContract.Presenter, N : BaseLoginContract.BaseLoginContainer>() :
    HeaderFragment<P, N>(), BaseLoginContract.View,
    AlertButtonListener,
    BiometricsDialog.BiometricsDialogListener {

    /**
     * Bundle keys shared by Builder.setupArgs and createPresenter, plus the request ids that
     * onAlertButtonClicked routes on.
     */
    companion object {
        const val START_MAIN_SCREEN = "startMainScreen"
        const val GAME_KEY = "GAME"
        const val BIOMETRICS_MODEL_KEY = "biometricsModelKey"
        const val FIRE_MENU_ACTION = "fireMenuAction"
        const val SHOW_CASHIER = "showDeposit"
        const val EXIT_ACTION_KEY = "exitAction"
        const val BLOCK_BACK_BUTTON = "blockBackButton"
        const val BLOCK_MENU = "blockMenu"
        const val SELECT_BOTTOM_NAVIGATION_ITEM = "selectBottomNavigationItem"
        const val ALERT_ID_TERMS_AND_CONDITIONS = 1000
        const val ALERT_ID_NAME_FAIL_VERIFICATION = 1001
        const val ANALYTICS_PARAMS = "analyticsParams"
    }

    /**
     * Changed only through setProgressIndicator once a presenter exists. While it is true,
     * onBackButtonClicked ignores back presses.
     */
    private var isProgressVisible = false
    /**
     * Read once from BLOCK_BACK_BUTTON in createPresenter; only this class can change it.
     */
    var isBlockBackButton = false
        private set
    var selectBottomNavigationItem = false
    @get:JvmName("getLoginAction")
    var action: ActionType? = null
    var shouldHighlightMenuItem = true
    var exitAction: ActionType? = null
    /**
     * Set by close() and cleared by resetLandingPage(), so the landing page is reset at most once,
     * when the fragment is destroyed.
     */
    private var needResetLandingPage = false

    /**
     * Assigned in createPresenter. Any member that touches it earlier, such as onSaveInstanceState
     * or onAlertButtonClicked, throws UninitializedPropertyAccessException.
     */
    lateinit var loginPopupsManager: LoginPopupsManager
    /**
     * Never assigned in this class. The members that dereference it with !! require a subclass to
     * have set it first.
     */
    var biometricsHelper: BiometricsHelper? = null

    /**
     * Called by the one-argument createPresenter with values already resolved from the arguments
     * and the saved state.
     */
    abstract fun createPresenter(
        savedInstanceState: Bundle?,
        gameInfo: GameInfo?,
        menuItemStyle: MenuItemWrapperStyle?,
        analyticsParams: Map<String, String?>?,
        biometricsModel: BiometricsHelper.Model,
        loginPopupsManager: LoginPopupsManager
    ): P

    override fun getScreenName() = "login"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        middle.waitingMessagesManager.state = WaitingMessagesManager.WaitingMessagesState.Disabled
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so a reset requested by close() happens even when the
        // fragment is torn down afterwards.
        resetLandingPage()
        super.onDestroy()
        // Both checks must read exactly false. A configuration change, a game launch or a null
        // presenter therefore all leave waiting messages disabled.
        if (activity?.isChangingConfigurations == false && presenter?.isLaunchingGame() == false) {
            middle.waitingMessagesManager.state = WaitingMessagesManager.WaitingMessagesState.Enabled
        }
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        // Only the terms alert is handled here: the positive button accepts, and any other button
        // declines. Every request id, this one included, is then passed to the popups manager.
        when (requestId) {
            ALERT_ID_TERMS_AND_CONDITIONS -> presenter!!.acceptTermsAndConditions(buttonType == Alert.BUTTON_POSITIVE)
        }
        loginPopupsManager.onLoginPopupButtonPressed(requestId, buttonType, extras)
    }

    override fun onBackButtonClicked() {
        // Back presses are dropped while progress is shown, so an in-flight login cannot be
        // abandoned through this path.
        if (!isProgressVisible) {
            super.onBackButtonClicked()
        }
    }

    override fun getFragmentScope(): FragmentScope = FragmentScope.OUT_OF_SCOPE

    override fun showGamStopSelfExcludedDialog(message: String) {
        Alert.builder().message(message).positiveButton(I18N["LOBBY_POPUP_OK"])
                .show(childFragmentManager, null)
    }

    override fun showTermsAndConditions(rawHtml: String) {
        middle.lobby.commonDialogs.showTermsAndConditionsDialog(rawHtml, childFragmentManager, ALERT_ID_TERMS_AND_CONDITIONS)
        // The progress indicator is hidden once the terms dialog is up, which also unlocks the
        // back button.
        setProgressIndicator(false)
    }

    override fun showNameVerificationFailDialog() {
        Alert.builder().requestId(ALERT_ID_NAME_FAIL_VERIFICATION)
                .title(I18N["LOBBY_LOGIN_NAME_VERIFICATION_FAIL_DIALOG_TITLE"])
                .message(I18N["LOBBY_LOGIN_NAME_VERIFICATION_FAIL_DIALOG_MESSAGE"])
                .positiveButton(I18N["LOBBY_POPUP_OK"]).show(childFragmentManager, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The biometrics model is saved under BIOMETRICS_MODEL_KEY, so that createPresenter can
        // restore it when the fragment is recreated.
        outState.putParcelable(BIOMETRICS_MODEL_KEY, biometricsHelper!!.model)
        loginPopupsManager.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (loginPopupsManager as LoginPopupsManagerImpl).fragmentManager = childFragmentManager
    }

    override fun createPresenter(savedInstanceState: Bundle?): P {
        // The same action is recorded on the user service, and it is kept as a game only when it
        // is a LaunchGame.
        val afterLoginAction: AfterLoginAction? =
            if (arguments != null) requireArguments().getParcelable("AFTER_LOGIN_ACTION")
            else null
        middle.userService.lastAfterLoginAction = afterLoginAction
        val game = afterLoginAction as? LaunchGame
        // The ViewModel is scoped to the activity, so the popups manager it returns is shared
        // across recreations of this fragment within that activity.
        val loginViewModel = ViewModelProviders.of(requireActivity(), null).get(
            LoginViewModel::class.java
        )
        loginPopupsManager = loginViewModel.getLoginPopupsManager(
            requireActivity().supportFragmentManager,
            game,
            savedInstanceState
        )

        var menuItem: MenuItemWrapperStyle? = null
        // If the navigator resolves the menu id, the item's action type wins and menu highlighting
        // is turned off. An unresolved id leaves action null, so the flags below decide.
        requireArguments().getString(FIRE_MENU_ACTION)?.let {
            menuItem = navigator.getMenuItemStyle(it)
            menuItem?.let {
                action = menuItem!!.actionType
                shouldHighlightMenuItem = false
            }
        }

        // Example: with SHOW_CASHIER and START_MAIN_SCREEN both true, action is first OpenCashier
        // and then becomes Home. With neither set it stays None.
        if (action == null) {
            action = if (requireArguments().getBoolean(SHOW_CASHIER)) {
                ActionType.OpenCashier
            } else {
                ActionType.None
            }
            if (requireArguments().getBoolean(START_MAIN_SCREEN, false)) {
                action = ActionType.Home
            }
        }
        isBlockBackButton = requireArguments().getBoolean(BLOCK_BACK_BUTTON, false)

        val exitAction = requireArguments().getString(EXIT_ACTION_KEY)
        // valueOf throws for a name that is not an ActionType. Builder stores exitAction.name, so
        // that name parses back to the same value.
        this.exitAction = exitAction?.let { ActionType.valueOf(it) }

        // Builder stores a HashMap copy under this key, so the cast holds for its bundles. When
        // the key is absent the result is null.
        val analyticsParams = requireArguments().getSerializable(ANALYTICS_PARAMS) as HashMap<String, String?>?
        val gameInfo: GameInfo? = requireArguments().getParcelable(GAME_KEY)
        // On recreation the saved model is restored, falling back to a fresh one if it is missing.
        // Only a first creation turns on saving the authentication timestamp.
        val biometricsModel: BiometricsHelper.Model = if (savedInstanceState != null) {
            savedInstanceState.getParcelable(BIOMETRICS_MODEL_KEY) ?: BiometricsModel()
        } else {
            BiometricsModel().also {
                middle.biometricsLogin.setSaveAuthenticationTimestamp(true)
            }
        }
        selectBottomNavigationItem = requireArguments().getBoolean(SELECT_BOTTOM_NAVIGATION_ITEM, false)

        return createPresenter(
            savedInstanceState,
            gameInfo,
            menuItem,
            analyticsParams,
            biometricsModel,
            loginPopupsManager
        )
    }

    override fun onStop() {
        super.onStop()
        // Stopping always unlocks the back button, whatever progress state was left behind.
        presenter?.lockBackButton(false)
    }

    override fun onPause() {
        super.onPause()
        // With BLOCK_MENU set, the menu is disabled while the fragment is resumed and revalidated
        // when it pauses. Both steps apply only when the host is a MenuActivity.
        if (arguments?.getBoolean(BLOCK_MENU) == true) {
            (activity as? MenuActivity)?.validateMenuState()
        }
    }

    override fun onResume() {
        super.onResume()
        if (arguments?.getBoolean(BLOCK_MENU) == true) {
            (activity as? MenuActivity)?.disableMenu()
        }
    }

    override fun close() {
        // Marks the landing page for reset and navigates using its current state. The reset itself
        // waits for onDestroy, via resetLandingPage.
        needResetLandingPage = true
        navigator.showLandingPage(middle.landingPageHelper.state)
        AutoTestManager.pushTestingEvent(InstrumentedTestingEvent.LOGIN_PROCESS_FINISHED)
    }

    fun resetLandingPage() {
        if (needResetLandingPage) {
            middle.landingPageHelper.reset()
            needResetLandingPage = false
        }
    }

    override fun setProgressIndicator(visible: Boolean) {
        if (presenter != null) { // may be called before presenter is initialized
            // Calls made before the presenter exists change nothing, so isProgressVisible stays
            // false and back presses still work.
            presenter!!.lockBackButton(visible)
            isProgressVisible = visible
        }
    }

    override fun onSetupDialogContinueClick() {
        biometricsHelper!!.onSetupDialogContinueClick()
    }

    override fun showSetupBiometricsDialog() {
        lifecycle.launchWhenResumed {
            BiometricsDialogs.showSetupDialog(childFragmentManager)
        }
    }

    override fun dismissBiometricsDialog() {
        BiometricsDialogs.dismissDialog(childFragmentManager)
    }

    override fun showBiometricsEnabledDialog(isEnabled: Boolean) {
        BiometricsDialogs.showBiometricsEnabledDialog(isEnabled, childFragmentManager)
    }

    override fun showWebBiometricsLoginDialog() {
        // Reads the same "AFTER_LOGIN_ACTION" entry as createPresenter. It is null when there are
        // no arguments.
        BiometricsDialogs.showWebLoginDialog(
            childFragmentManager,
            arguments?.getParcelable<AfterLoginAction>("AFTER_LOGIN_ACTION")
        )
    }

    override fun onOfferBiometricsResult(result: OfferBiometricsResult) {
        biometricsHelper!!.onOfferBiometricsResult(result)
    }

    /**
     * Collects the login options and serialises them into the fragment's arguments through
     * setupArgs.
     */
    abstract class Builder<F : BaseLoginFragment<*, *>> : HeaderFragment.Builder<F>() {
        var afterLoginAction: AfterLoginAction? = null
        var menuItemId: String? = null
        var showCashier = false
        var showMyAccount = false
        var exitAction: ActionType? = null
        var blockBackButton = false
        var startMainScreen = false
        var gameInfo: GameInfo? = null
        var blockMenu = false
        var selectBottomNavigationItem = false
        var analyticsParams: Map<String, String?>? = null

        /**
         * These flag setters can only turn an option on. The fields start as false, and each call
         * returns the builder for chaining.
         */
        fun blockBackButton(): Builder<F> {
            blockBackButton = true
            return this
        }

        fun blockMenu(): Builder<F> {
            blockMenu = true
            return this
        }

        fun showCashier(): Builder<F> {
            showCashier = true
            return this
        }

        fun startMainScreen(): Builder<F> {
            startMainScreen = true
            return this
        }

        fun withAfterLoginAction(afterLoginAction: AfterLoginAction?): Builder<F> {
            this.afterLoginAction = afterLoginAction
            return this
        }

        fun withMenuItem(menuItemId: String): Builder<F> {
            this.menuItemId = menuItemId
            return this
        }

        fun withExitAction(exitAction: ActionType?): Builder<F> {
            this.exitAction = exitAction
            return this
        }

        fun withGameInfo(gameInfo: GameInfo): Builder<F> {
            this.gameInfo = gameInfo
            return this
        }

        fun withSelectBottomNavigationItem(selectBottomNavigationItem: Boolean): Builder<F> {
            this.selectBottomNavigationItem = selectBottomNavigationItem
            return this
        }

        fun withAnalyticsParams(analyticsParams: Map<String, String?>?): Builder<F> {
            this.analyticsParams = analyticsParams
            return this
        }

        /**
         * Every key is written, with null for options that were not set, so createPresenter's
         * reads see defaults. Analytics params are copied into a HashMap so they can be stored as
         * Serializable, and are skipped when null.
         */
        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putParcelable("AFTER_LOGIN_ACTION", afterLoginAction)
            args.putParcelable(GAME_KEY, gameInfo)
            args.putString(FIRE_MENU_ACTION, menuItemId)
            args.putBoolean(SHOW_CASHIER, showCashier)
            args.putBoolean(START_MAIN_SCREEN, startMainScreen)
            args.putString(EXIT_ACTION_KEY, exitAction?.name)
            args.putBoolean(BLOCK_BACK_BUTTON, blockBackButton)
            args.putBoolean(BLOCK_MENU, blockMenu)
            args.putBoolean(SELECT_BOTTOM_NAVIGATION_ITEM, selectBottomNavigationItem)
            analyticsParams?.let { params ->
                args.putSerializable(ANALYTICS_PARAMS, HashMap(params))
            }
        }
    }
}
