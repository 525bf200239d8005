/*
 * Queues and shows the popups that follow a login, one at a time. Each registered popup can turn a
 * login event into an optional pair of popup and dialog data, or push such pairs later through its
 * own shared flow. Pairs wait in a priority queue ordered by comparing the popups, and only the
 * head is shown. Any dismissal (a popup callback, a button press, a biometrics setup signal or a
 * nickname update) polls the head and shows the next pair; once nothing is queued or showing,
 * isLoginPopupsShown becomes true. Logout or a negative connection signal hides every dialog and
 * resets the flags, while clear stops all subscriptions.
 */
package com.bralevo.unified.login.loginpopups

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.velvetec.VelveTecHelper
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.ums.message.data.GetPlayerInfoData
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.onNext

import java.util.PriorityQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Manages the popups shown after login.
 *
 * Responsible for:
 *  - Subscribing on login state changes (flow);
 *  - Queuing popups by priority;
 *  - Displaying popups one at a time;
 */
class LoginPopupsManagerImpl(
    val context: Context,
    private val reconnectionManager: ReconnectionManager,
    umsService: UmsService,
    commonDialogs: CommonDialogs,
    repository: Repository,
    private val middle: MiddleLayer,
    nicknameManager: NicknameManager,
    private val loginEventFlow: Flow<LoginEvent>,
    playerInfoFlow: Flow<GetPlayerInfoData>,
    private val isLoginPopupsShown: MutableStateFlow<Boolean>,
    game: LaunchGame?,
    var fragmentManager: FragmentManager,
    savedInstanceState: Bundle?,
    phoneVerificationHelper: PhoneVerificationHelper,
    velveTecHelper: VelveTecHelper,
    var fromExternalScreen: Boolean = false
) : LoginPopupsManager {

    /**
     * Set by processLogin and reset once the queue drains with nothing showing, or by
     * clearMessages; while true, further login events are ignored.
     */
    var isLoginProcessing = false
    private val launchGameSubject: MutableSharedFlow<Pair<String, String>> = MutableSharedFlow()
    private val nicknameUpdatingSubject: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val showLoginAfterLogoutSubject: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val biometricsLoginPopup: BiometricsLoginPopup
    /**
     * The initial capacity 7 is only a sizing hint, since the queue grows as needed. The
     * comparator looks only at the popups and ignores the dialog data.
     */
    private val dialogsPriorityQueue =
        PriorityQueue<Pair<ILoginPopup, DialogData>>(7) { popup1, popup2 -> popup1.first.compareTo(popup2.first) }
    /**
     * Restored from saved state so that, after recreation, processLogin does not start a new round
     * while a dialog still counts as shown.
     */
    private var isMessageShowing = savedInstanceState?.getBoolean(IS_MESSAGE_SHOWING) ?: false
    private val loginPopups = ArrayList<ILoginPopup>()
    /**
     * Each popup built in init takes the next value: ScopeDialogPopup gets 1,
     * PhoneVerificationPopup 2, and so on up to KrisePopup with 13, which leaves the counter at
     * 14.
     */
    var priority = 1
    private var lastLoginState: LoginState = LoginState.LoggedOut
    private val uiScope = newUiScope
    /**
     * Starts from the licensee setting and is later overwritten by values AgeVerificationPopup
     * emits on showLoginAfterLogoutSubject.
     */
    private var showLoginAfterLogout = repository.configs.licenseeSettings.isIDVFlowEnabled

    override fun getShowLoginAfterLogout() = showLoginAfterLogout

    override fun setShowLoginAfterLogout(showLoginAfterLogout: Boolean) {
        this.showLoginAfterLogout = showLoginAfterLogout
    }

    companion object {
        const val TAG = "LOGIN_POPUP"
        const val IS_MESSAGE_SHOWING = "IS_MESSAGE_SHOWING"
    }

    /**
     * True only when opened from an external screen while middle reports that a base login has
     * started; processLogin then stands aside.
     */
    private fun anotherManagerProcessingLogin() = fromExternalScreen && middle.baseLoginStarted

    init {
        // Each new manager marks the popups as not yet shown.
        onNext(isLoginPopupsShown, false)

        // Registration order fixes the priority numbers, so reordering these calls changes which
        // popup is shown first.
        loginPopups.add(
            ScopeDialogPopup(
                priority++,
                repository.configs.licenseeSettings,
                middle.landingPageHelper
            ) { dismissAction() })
        loginPopups.add(PhoneVerificationPopup(priority++, repository, phoneVerificationHelper) { dismissAction() })
        loginPopups.add(VelveTecPopup(priority++, repository, velveTecHelper) { dismissAction() })
        loginPopups.add(SlovakianAfterLoginPopup(priority++, commonDialogs, repository))
        loginPopups.add(AfterLoginPopup(priority++, commonDialogs, repository))
        loginPopups.add(LastLoginPopup(priority++, commonDialogs, umsService, repository, context))
        loginPopups.add(PasAfterLoginPopup(priority++, commonDialogs, umsService))
        // Kept in a field so injectBiometricsHelper can reach this popup later.
        biometricsLoginPopup = BiometricsLoginPopup(priority++, commonDialogs, repository)
        loginPopups.add(biometricsLoginPopup)
        loginPopups.add(
            AgeVerificationPopup(
                priority++,
                commonDialogs,
                playerInfoFlow,
                repository,
                showLoginAfterLogoutSubject
            ) { dismissAction() })
        loginPopups.add(NickNamePopup(priority++, nicknameManager, commonDialogs, repository, nicknameUpdatingSubject))
        loginPopups.add(
            AfterLoginWebPopup(
                priority++,
                commonDialogs,
                middle.repository,
                middle.getUrls,
                context
            ) { dismissAction() })
        loginPopups.add(BrokenGamePopup(priority++, commonDialogs, game, launchGameSubject) { dismissAction() })
        loginPopups.add(KrisePopup(priority++, commonDialogs, repository, launchGameSubject) { dismissAction() })
        // Must come after every popup is added, because subscribeToEvents iterates loginPopups.
        subscribeToEvents()
    }

    /**
     * The dialog on screen is the queue head, because processPendingPopups peeks without removing.
     * Polling here drops it so the next pair becomes the head.
     */
    private fun dismissAction() {
        isMessageShowing = false
        dialogsPriorityQueue.poll()
        processPendingPopups()
    }

    /**
     * Injects biometricsHelper to BiometricsLoginPopup and perform subscribing to its biometricsSetupSubject
     */
    override fun injectBiometricsHelper(biometricsHelper: BiometricsHelper) {
        biometricsLoginPopup.setBiometricsHelper(biometricsHelper)
        // Each biometrics setup signal counts as closing the current popup.
        biometricsHelper.biometricsSetupSubject
            .onEach {
                dismissAction()
            }
            .onCompletion {  }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScope)
    }

    /**
     * Casino games launch event.
     * */
    override fun launchGameListener(): Flow<Pair<String, String>> = launchGameSubject

    /**
     * Hides all popups and resets the processing state
     * */
    private fun clearMessages() {
        // The queue itself is left intact, so pairs still queued can be shown when a reconnection
        // triggers processPendingPopups.
        isLoginProcessing = false
        isMessageShowing = false
        loginPopups.forEach {
            it.hideDialog(fragmentManager)
        }
    }

    /**
     * Collects the popups every registered popup produces for the login event
     * and starts showing them
     * @param loginEvent - LoginEvent emitted by observer
     * */
    override fun processLogin(loginEvent: LoginEvent) {
        Logger.d(TAG, "LoginPopupsManagerImpl.processLogin ${anotherManagerProcessingLogin()} isLoginProcessing=$isLoginProcessing isMessageShowing=$isMessageShowing")

        // Skips the event while another manager is handling login, a round is already running, or
        // a dialog is on screen.
        if (anotherManagerProcessingLogin() || isLoginProcessing || isMessageShowing) return

        isLoginProcessing = true

        // Every popup is asked, and those returning null add nothing; the queue then decides the
        // display order.
        loginPopups.forEach {
            it.obtainPopupFromLoginEvent(loginEvent)?.let { pair ->
                dialogsPriorityQueue.offer(pair)
            }
        }

        processPendingPopups()
    }

    /**
     * Forwards the pressed button to the popup that owns the dialog and,
     * except for a few dialogs, moves on to the next queued popup
     * @param dialogId - id of the dialog whose button was pressed
     * @param buttonId - pressed button
     * */
    override fun onLoginPopupButtonPressed(dialogId: Int, buttonId: Int, payload: Bundle?) {
        // Only the first popup whose dialogId matches receives the click.
        loginPopups.find { it.dialogId == dialogId }?.onButtonClick(buttonId, payload)
        // For these four dialogs a press does not advance the queue; the nickname popup, for
        // example, advances through nicknameUpdatingSubject instead.
        if (dialogId != AlertDialogConstants.ALERT_ID_NICKNAME_MESSAGE && dialogId != AlertDialogConstants.ALERT_ID_TERMS_AND_CONDITIONS && dialogId != BaseLoginFragment.ALERT_ID_TERMS_AND_CONDITIONS && dialogId != AlertDialogConstants.ALERT_ID_KRISE_PENDING_POPUP) {
            dismissAction()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in the isMessageShowing initializer when the owner is recreated.
        outState.putBoolean(IS_MESSAGE_SHOWING, isMessageShowing)
    }

    /**
     * Launches popups if there are Dialogs in the queue.
     * Clears login processing if there is nothing to show
     * */
    private fun processPendingPopups() {
        Logger.d(TAG, "processPendingPopups ${dialogsPriorityQueue.size}")
        // Dialog display and the flag updates run on the UI thread, since the dialogs are shown
        // through fragmentManager.
        AndroidUtils.runOnUiThread {
            when {
                dialogsPriorityQueue.isNotEmpty() && isMessageShowing.not() -> {
                    // Peek rather than poll: the pair stays at the head until dismissAction
                    // removes it.
                    val popup = dialogsPriorityQueue.peek()
                    Logger.d(TAG, "showing ${popup.first.priority} ${popup.first}")
                    popup.first.showDialog(fragmentManager, popup.second)
                    isMessageShowing = true
                }
                // The queue is empty and nothing is showing, so the round is finished and the
                // flags are released.
                isMessageShowing.not() -> {
                    onNext(isLoginPopupsShown, true)
                    isLoginProcessing = false
                }
            }
        }
    }

    private fun subscribeToEvents() {
        nicknameUpdatingSubject
            .onEach {
                dismissAction()
            }
            .onCompletion {  }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScope)
        loginPopups.forEach { popup ->
            popup.subscribe()
            // Pairs arriving here are only offered to the queue; they are shown on the next
            // processPendingPopups call, for example after a dismissal.
            popup.showPopupEvent?.let { sharedFlow ->
                sharedFlow
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        Logger.d(TAG, "inserting in queue ${it.toString()}")
                        dialogsPriorityQueue.offer(it)
                    }
                    .onCompletion {  }
                    .catch { Logger.e(TAG, it) }
                    .launchIn(uiScope)
            }
        }
        loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // A logout hides every dialog and resets the processing flags.
                if (it.loginState == LoginState.LoggedOut) {
                    clearMessages()
                }
                // Remembered so a later reconnection only resumes popups while logged in.
                lastLoginState = it.loginState
            }
            .onCompletion {  }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScope)
        reconnectionManager.observeConnection()
            .onEach {
                // When the first value of the pair is true, queued popups resume only if the last
                // login state was LoggedIn. Any other signal hides everything.
                if (it.first) {
                    if (lastLoginState == LoginState.LoggedIn) {
                        processPendingPopups()
                    }
                } else {
                    clearMessages()
                }
            }
            .onCompletion {  }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScope)
        showLoginAfterLogoutSubject
            .onEach {
                // Stores the value that getShowLoginAfterLogout later returns.
                showLoginAfterLogout = it
            }
            .onCompletion {  }
            .catch { Logger.e(TAG, it) }
            .launchIn(uiScope)
    }

    /**
     * Unsubscribes every popup and calls cancelChildren on uiScope, where every collector in this
     * class was launched.
     */
    fun clear() {
        Logger.d(TAG, "clear")
        loginPopups.forEach {
            it.unSubscribe()
        }
        uiScope.cancelChildren()
    }
}
