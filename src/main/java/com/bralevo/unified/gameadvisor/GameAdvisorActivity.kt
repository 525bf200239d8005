/*
 * Hosts GameAdvisorFragment and acts as its navigator, reporting every outcome to the calling
 * screen as an activity result. onCreate copies the caller's EXTRA_TEMPLATE bundle into a
 * RESULT_CANCELED result, so leaving without a choice returns that bundle. Choosing a game
 * replaces it with RESULT_OK and LaunchGameParams stored under "gameParamsResult". Between onStart
 * and onStop it watches the user state and shows a not-logged-in alert to guests. Many navigator
 * actions do nothing or just finish the screen.
 */
package com.bralevo.unified.gameadvisor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class GameAdvisorActivity : BaseActivity(), GameAdvisorContract.Navigator {

    private var lobby: GamesLobbyInterface? = null

    private var isRealMode = false
    private var closeOnReturn = true
    private var userStateJob: Job? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lobby = MultipleGamesPlatform.lobby
        val intent = intent
        val resultIntent = Intent()
        // The caller must supply the EXTRA_TEMPLATE bundle, or the !! below throws.
        val bundle = intent.getBundleExtra(Intent.EXTRA_TEMPLATE)
        resultIntent.putExtras(bundle!!)
        isRealMode = bundle.getBoolean("REAL_MODE")
        closeOnReturn = bundle.getBoolean(KEY_GA_CLOSE_ON_RETURN)
        // The cancelled result is set up front, so back navigation or any plain finish returns the
        // caller's bundle.
        setResult(Activity.RESULT_CANCELED, resultIntent)
        setContentView(R.layout.activity_game_advisor)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            // EXTRA_SUBJECT is required here; closeCurrentScreen sends the same extra as the
            // {gameId} of its analytics event.
            val gameName = intent.getStringExtra(Intent.EXTRA_SUBJECT)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.content_layout,
                    GameAdvisorFragment.newInstance(gameName!!, closeOnReturn),
                    FM_TAG_GAME_ADVISOR
                )
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Collection runs in lifecycleScope from onStart and is cancelled in onStop. The dialog
        // is shown or hidden on every user-state emission.
        userStateJob?.cancel()
        userStateJob = middleLayer.userService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach { userState: UserState ->
                val isGuest = userState.isLoggedOut
                showNotLoggedInAlertDialog(isGuest)
            }
            .onCompletion { cause: Throwable? ->
                if (cause != null) {
                    // onCompletion sits before catch, so it still sees and logs the failure cause;
                    // catch then absorbs the error so it does not reach lifecycleScope.
                    Logger.e("${this::class.simpleName} - user state collection job completed: $cause")
                } else {
                    Logger.d("${this::class.simpleName} - user state collection job completed")
                }
            }
            .catch { e: Throwable -> Logger.e("user state collection job failed: $e") }
            .launchIn(lifecycleScope)
    }

    override fun onStop() {
        userStateJob?.cancel()
        userStateJob = null
        super.onStop()
    }

//====== GameAdvisorContract.Navigator ================================================================================
    override fun runGame(params: LaunchGameParams) {
        // Real mode is always forced, whatever the caller set in params.
        params.isRealMode = true
        finishWithNewGame(params)
    }

    override fun runGameForDemo(gameInfo: GameInfo, options: Bundle?, analyticsParams: Map<String, String>?) {
        // Only the game id and demo mode go into the result; options and analyticsParams are
        // dropped.
        val params = LaunchGameParams(gameInfo.id)
        params.isRealMode = false
        finishWithNewGame(params)
    }

    override fun showGameDownloadScreen(
        gameInfo: LobbyGameInfo, gameSource: String, options: Bundle?, forceDownload: Boolean) {
        // Uses the navigator contract's default implementation rather than the one inherited from
        // BaseActivity.
        super<GameAdvisorContract.Navigator>.showGameDownloadScreen(gameInfo, gameSource, options, forceDownload)
    }

    override fun onReconnectionDialogClose() {
        supportFinishAfterTransition()
    }

    override fun closeCurrentScreen() {
        middleLayer.analytics
            .sendEvent(
                Events
                    .just("close_game_adviser")
                    .withPlaceholder("{gameId}", intent.getStringExtra(Intent.EXTRA_SUBJECT))
            )
        supportFinishAfterTransition()
    }

    override fun enqueueClosingCurrentScreen() {
        supportFinishAfterTransition()
    }

    override fun navigateToForceUpdateScreen() {
        startForceUpdateScreen()
    }

    override fun openExternalApp(packageName: String) {
    }

    override fun showDeposit() {
    }

    override fun showMenu() {
    }

    override fun goToMainScreen() {
        supportFinishAfterTransition()
    }

    override fun goToLobby() {
        // The result stays cancelled but carries the caller's bundle with KEY_GA_CLOSE_ON_RETURN
        // set to true.
        val resultIntent = Intent()
        val bundle = intent.getBundleExtra(Intent.EXTRA_TEMPLATE)
        resultIntent.putExtras(bundle!!)
        resultIntent.putExtra(KEY_GA_CLOSE_ON_RETURN, true)
        setResult(Activity.RESULT_CANCELED, resultIntent)
        supportFinishAfterTransition()
    }

    override fun goToBingoScreen() {
        supportFinishAfterTransition()
    }

    override fun showLogin(selectBottomNavigationItem: Boolean) {
    }

    override fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean) {
    }

    override fun showSuccessfulRegistrationMessage() {
    }

    override fun showRegistration(gameInfo: GameInfo?) {
    }

    override fun handlePromotionClick(promotionItem: PromotionItem) {
    }

    override fun showSearch(searchText: String?) {
    }

    override fun showGameDetailsForce(gameInfo: LobbyGameInfo, view: IGameItemView?, gameSource: String) {
        val intent = GameDetailsActivity.createStartingIntent(this, gameInfo, gameSource)
        startActivityForResult(intent, MultipleGamesActivity.REQUEST_CODE_GAME_DETAILS)
    }
//====== END GameAdvisorContract.Navigator ============================================================================

    // BaseActivity's handling is kept where the navigator contract also gives a default.
    override fun launchApp(byHelpScreen: Boolean) = super<BaseActivity>.launchApp(byHelpScreen)

    override fun processDeepLink(isAuto: Boolean) = super<BaseActivity>.processDeepLink(isAuto)

    override fun showAutoLogin(byFacebook: String?, byGoogle: String?, byApple: String?, screenTitleText: String?, bundle: Bundle?) =
        super<BaseActivity>.showAutoLogin(byFacebook, byGoogle, byApple, screenTitleText, bundle)

    override fun showSearch() = super<BaseActivity>.showSearch()

    @get:IdRes
    override val fragmentContainerId: Int
        get() = R.id.content_layout

    @IdRes
    override fun getPopupFragmentContainerId(): Int {
        return R.id.popup_content_layout
    }

    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        super.onAlertButtonClicked(requestId, buttonType, extras)
        // For request 29 with button 107, the params are read from the key that
        // showLaunchGameConfirmationMessage stores; the extras must hold them, or the !! throws.
        if (requestId == 29 && buttonType == 107) {
            val params = extras?.getParcelable<LaunchGameParams>("gameParamsResult")
            finishWithNewGame(params!!)
            return
        }
        // Request 45 closes the screen through closeCurrentScreen, so the close analytics event is
        // also sent.
        if (requestId == 45) {
            closeCurrentScreen()
        }
    }

    private fun finishWithNewGame(params: LaunchGameParams) {
        // The new intent replaces the default result and does not carry the caller's template
        // bundle.
        val intent = Intent()
        intent.putExtra("gameParamsResult", params)
        setResult(Activity.RESULT_OK, intent)
        supportFinishAfterTransition()
    }

    /**
     * A guest gets an alert (closing it closes the advisor, see onAlertButtonClicked); it is hidden
     * again once the user is logged in.
     */
    private fun showNotLoggedInAlertDialog(isGuest: Boolean) {
        val dialogs = middleLayer.lobby.commonDialogs
        // Once the user is logged in, any alert that is showing is hidden.
        if (!isGuest) {
            dialogs.hideDialog(this, FM_TAG_NOT_LOGGED_IN)
        } else if (!dialogs.isDialogShown(this, FM_TAG_NOT_LOGGED_IN)) {
            Alert.builder()
                .requestId(AlertDialogConstants.ALERT_ID_GAME_ADVISER_ERROR)
                .message(I18N[I18N.LOBBY_LOGIN_ENTER_LOGIN_DETAILS])
                .positiveButton(I18N["LOBBY_POPUP_CLOSE"])
                .show(supportFragmentManager, FM_TAG_NOT_LOGGED_IN)
        }
    }

    fun showLaunchGameConfirmationMessage(
        gameId: String?,
        analyticsParams: Map<String, String>?,
        isRealMode: Boolean
    ) {
        val extras = Bundle()
        // A null gameId becomes an empty id rather than failing.
        val params = LaunchGameParams(gameId?: "")
        params.isRealMode = isRealMode
        if (analyticsParams != null) {
            params.analyticsParams = analyticsParams
        }

        extras.putParcelable("gameParamsResult", params)
        // lobby comes from MultipleGamesPlatform in onCreate; if it is null, no confirmation is
        // shown.
        lobby?.getCommonDialogs()?.showLaunchGameConfirmationMessage(this, extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A successful game-details result is passed through unchanged to this screen's
            // caller; any other outcome keeps the advisor open.
            MultipleGamesActivity.REQUEST_CODE_GAME_DETAILS -> if (resultCode == Activity.RESULT_OK && data != null) {
                setResult(resultCode, data)
                supportFinishAfterTransition()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Read in onCreate to tell the fragment whether to close on return, and set to true in the
         * result by goToLobby.
         */
        const val KEY_GA_CLOSE_ON_RETURN = "ga_close_on_return"

        const val FM_TAG_GAME_ADVISOR = "GameAdvisorFragment"

        private const val FM_TAG_NOT_LOGGED_IN = "GameAdvisorNotLoggedInAlert"
    }
}
