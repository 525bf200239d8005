/*
 * Queues server-sent waiting messages and shows them one at a time, as dialogs or toasters, on the
 * current activity. Login-state changes reset the queue. After a login, the manager fetches the
 * configured login message types and then a Qualtrics survey. Before a logout, it fetches the
 * logout types into a separate queue, which is moved into the main queue once the logout has
 * happened. processQueue is the single gate: it looks only at the head of the queue and shows it
 * only while the state is enabled, no dialog is flagged on screen, and a live activity allows it.
 * Closing a dialog clears that flag, drops the head and runs the queue again, so nothing appears
 * until updateActivity and a non-Disabled state have both been set.
 */
package com.bralevo.middle.waitingmessages

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.qualtrics.Survey
import com.bralevo.middle.ums.UmsService
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.FSB2Dialogs
import com.bralevo.unified.commons.fsb2.AdvancedBonusDialogInfoParcelable
import com.bralevo.unified.commons.model.message.FSB2WaitingMessage
import com.bralevo.unified.commons.model.message.Message
import com.bralevo.unified.commons.model.message.QualtricsWaitingMessage
import com.bralevo.unified.commons.model.message.ToasterWaitingMessage
import com.bralevo.unified.commons.model.message.WaitingMessage
import com.bralevo.unified.commons.model.message.WaitingMessageType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import com.bralevo.unified.waitingmessages.WaitingMessagesManager.WaitingMessagesState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.LinkedList
import java.util.Queue
import java.util.NoSuchElementException

class WaitingMessagesManagerImpl(
    network: Network,
    internal val umsService: UmsService,
    private val userService: UserService,
    lobby: Lobby,
    private val repository: Repository,
    reconnectionFlow: Flow<Boolean>,
    internal val surveyImpl: Survey,
) : WaitingMessagesManager {

    /**
     * Only a change to a value other than Disabled triggers processQueue. Setting the same value
     * again, or switching to Disabled, neither starts nor hides anything, so a dialog already
     * shown stays up.
     */
    override var state: WaitingMessagesState = WaitingMessagesState.Disabled
        set(value) {
            val oldState = field
            field = value
            if (WaitingMessagesState.Disabled != value && oldState != value) {
                processQueue()
            }
        }

    /**
     * Set to true when a dialog or survey is shown and to false on close or reset. While it is
     * true, processQueue returns early, which keeps at most one such dialog up. Toasters and FSB2
     * dialogs never set it.
     */
    override val isAnyMessageOnScreenFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var activity: FragmentActivity? = null
    private val commonDialogs: CommonDialogs = lobby.commonDialogs

    private var job: Job? = null

    private var umsJob: Job? = null
    private var qualtricsJob: Job? = null

    /**
     * Holds the messages that processQueue shows; its head stays in place while its dialog is on
     * screen and is removed in onAlertDialogClosed.
     */
    private val messageQueue: Queue<Message> = LinkedList()
    /**
     * Collects messages fetched in onBeforeLogout; resetMessages does not clear it, so they
     * survive until onAfterLogOut merges them.
     */
    private val logoutQueue: Queue<Message> = LinkedList()

    /**
     * The no-argument Handler binds to the looper of the thread that builds this manager; posts to
     * it defer removing the queue head until after a dialog has closed.
     */
    private val handler = Handler()

    init {
        subscribe()
        // Each re-subscribe event from the network rebuilds the user-state subscription through
        // subscribe.
        network.reSubscribeEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { subscribe() }
            .catch { Logger.error(it) }
            .launchIn(uiScopeNonCancelable)
    }

    @SuppressLint("CheckResult")
    internal fun subscribe() {
        // Cancels the previous collector so that, after re-subscribing, only one stream calls
        // handleUserStateChange.
        job.cancelSafely()
        // A logged-out state passes at once, but a logged-in state passes only while login popups
        // are shown. For example, login with popups false is held back until popups turn true, and
        // then true is emitted once. The final distinctUntilChanged stops a second popup toggle
        // from resetting the queue again.
        job = userService
            .userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .combine(
                userService.isLoginPopupsShown().distinctUntilChanged()
            ) { isLoggedIn, isLoginPopupsShown -> isLoggedIn to isLoginPopupsShown }
            .filter { (isLoggedIn, isLoginPopupsShown) -> !isLoggedIn || isLoginPopupsShown }
            .map { (isLoggedIn, _) -> isLoggedIn }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .map { handleUserStateChange(it) }
            .catch { Logger.error(it) }
            .launchIn(uiScopeNonCancelable)
    }

    /**
     * A null activity keeps the queue as it is, and a non-null one retries display of the head.
     */
    override fun updateActivity(activity: FragmentActivity?) {
        this.activity = activity
        if (activity != null) {
            processQueue()
        }
    }

    /**
     * Both paths first cancel pending requests, clear the queue and hide the dialog. On login, the
     * Qualtrics request starts only after the message request succeeds, so a failed or empty type
     * list leaves the queue empty. The survey, if any, goes after the server messages, and the
     * queue is processed whether the survey request succeeds or fails.
     */
    internal fun handleUserStateChange(isLoggedIn: Boolean) {
        resetMessages()
        if (isLoggedIn) {
            requestWaitingMessages(getLogInMessages(repository), onSuccess = { listMessage ->
                messageQueue.addAll(listMessage)
                requestQualtricsMessages(
                    onSuccess = { message ->
                        if (message != null) {
                            messageQueue.add(message)
                        }
                        processQueue()
                    },
                    onError = { processQueue() }
                )
            })
        } else {
            onAfterLogOut()
        }
    }

    /**
     * The flag is cleared at once, but the head is removed in a posted task. An FSB2 message that
     * still has dialog entries stays at the head so that its next entry is shown. With
     * hideFragmentManagerDialogs true, the head is still removed but the queue is not resumed.
     */
    override fun onAlertDialogClosed(hideFragmentManagerDialogs: Boolean) {
        onNext(isAnyMessageOnScreenFlow, false)
        handler.post {
            val message = messageQueue.peek()
            if (message !is FSB2WaitingMessage || message.dialogInfoList.isEmpty()) {
                messageQueue.poll()
            }
            if (!hideFragmentManagerDialogs) {
                processQueue()
            }
        }
    }

    /**
     * Appends to the current queue without a reset, so these messages show after anything already
     * waiting.
     */
    override fun onRealModeLaunch() {
        requestWaitingMessages(getRealModeLaunchMessages(repository), onSuccess = { listMessage ->
            messageQueue.addAll(listMessage)
            processQueue()
        })
    }

    /**
     * Only hides the waiting-message dialog; the queue and the on-screen flag are left unchanged.
     */
    override fun onBeforeLaunchGame(activity: FragmentActivity?) {
        if (activity != null && commonDialogs.isDialogShown(activity, FM_TAG)) {
            commonDialogs.hideDialog(activity, FM_TAG)
        }
    }

    /**
     * The coroutine always resumes, on success or error, so logout is never held up by the
     * request; if the type list is empty no request starts and this resumes at once.
     */
    override suspend fun onBeforeLogout(): Unit = suspendCoroutine { continuation ->
        resetMessages()

        val logOutTypes = getLogOutMessages(repository)
        if (logOutTypes.isEmpty()) {
            continuation.resume(Unit)
            return@suspendCoroutine
        }
        // Results go to logoutQueue rather than messageQueue, so they are shown only after
        // onAfterLogOut runs.
        requestWaitingMessages(
            logOutTypes,
            onError = { continuation.resume(Unit) },
            onSuccess = { listMessage ->
                logoutQueue.addAll(listMessage)
                continuation.resume(Unit)
            })
    }

    /**
     * The checks run in order and the first failing one returns without changing the queue, so the
     * head waits for the next trigger.
     */
    private fun processQueue(queue: Queue<Message> = messageQueue) {
        if (state == WaitingMessagesState.Disabled) return
        if (isAnyMessageOnScreenFlow.value) return
        // True when there is no activity or the activity is finishing; passing it means activity
        // is non-null for the checks below.
        if (activity?.isFinishing != false) return
        if (queue.isEmpty()) return
        if (commonDialogs.isDialogShown(activity!!, FM_TAG)) return
        if ((activity as? ServerMessagesListener)?.canShowWaitingMessages() != true) return

        val message = queue.peek()

        // In live-game mode only a login-type WaitingMessage is shown, and every other head is
        // discarded for good. For example, [toaster, login message] drops the toaster and shows
        // the login message.
        if (state == WaitingMessagesState.LiveGameMode) {
            if (message is WaitingMessage && message.type == WaitingMessage.TYPE_LOGIN) {
                onNext(isAnyMessageOnScreenFlow, true)
                processWaitingMessage(message)
            } else {
                queue.poll()
                processQueue()
            }
        } else if (message is QualtricsWaitingMessage) {
            onNext(isAnyMessageOnScreenFlow, true)
            commonDialogs.showQualtricsDialog(activity!!.supportFragmentManager, message.url, FM_TAG)
        } else if (message is WaitingMessage) {
            onNext(isAnyMessageOnScreenFlow, true)
            processWaitingMessage(message)
        }  else if (message is ToasterWaitingMessage) {
            // A toaster does not set the on-screen flag and is polled right away, so the next
            // message is handled in the same call.
            if (message.toasterWaitingMessages.isNotEmpty()) {
                showToasterMessage(message)
                queue.poll()
                processQueue()
            }
        }
        else if (message is FSB2WaitingMessage) {
            // While any FSB2 dialog fragment exists, the queue waits; this check takes the place
            // of the on-screen flag for FSB2 messages.
            val advancedBonusFragmentsTags = FSB2Dialogs.Companion.FSB2DialogTags
            for (tag in advancedBonusFragmentsTags) {
                if (activity!!.supportFragmentManager.findFragmentByTag(tag) != null) return
            }
            // An FSB2 message with no entries left is dropped, and the next message is handled.
            if (message.dialogInfoList.isEmpty()) {
                queue.poll()
                processQueue()
                return
            }
            // Removes and shows the first entry, leaving the message at the head. With two
            // entries, the first close keeps the message and shows the second; the next close
            // finds the list empty and polls it.
            try {
                commonDialogs.showFSB2ConfirmationDialog(
                    activity!!.supportFragmentManager,
                    with(AdvancedBonusDialogInfoParcelable) { message.dialogInfoList.removeAt(0).toParcelable() }
                )
            } catch (e: NoSuchElementException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Picks the dialog by the message type string; unknown types fall back to the generic message
     * dialog.
     */
    private fun processWaitingMessage(waitingMessage: WaitingMessage) {
        when (waitingMessage.type) {
            DIALOG_CONFIRMATION_BONUS -> showBonusAcceptableDialog(waitingMessage)
            DIALOG_PENDING_DEPOSIT_LIMITS -> showPendingLimitsAcceptableDialog(waitingMessage)
            else -> showMessageDialog(waitingMessage)
        }
    }

    private fun requestQualtricsMessages(
        onSuccess: (Message?) -> Unit,
        onError: (Throwable) -> Unit = {}
    ) {
        // Keeping the Job lets resetMessages cancel the launching coroutine when the login state
        // changes.
        qualtricsJob = uiScopeNonCancelable.launch {
            QualtricsMessagesTask(Dispatchers.IO + Job(), onError, onSuccess, this@WaitingMessagesManagerImpl).execute()
        }
    }

    private fun requestWaitingMessages(
        types: Array<WaitingMessageType>,
        onError: (Throwable) -> Unit = {},
        onSuccess: (List<Message>) -> Unit
    ) {
        // An empty type list launches nothing, so neither callback ever runs.
        if (types.isNotEmpty()) {
            umsJob = uiScopeNonCancelable.launch {
                WaitingMessagesTask(Dispatchers.IO + Job(), onError, onSuccess, this@WaitingMessagesManagerImpl, *types).execute()
            }
        }
    }

    /**
     * Cancels both request coroutines before clearing the queue, so that a late result from an
     * earlier login state is less likely to refill it.
     */
    private fun resetMessages() {
        qualtricsJob.cancelSafely()
        umsJob.cancelSafely()
        messageQueue.clear()
        hideWaitingMessage()
    }

    /**
     * Clears the on-screen flag even when there is no activity to hide a dialog on.
     */
    fun hideWaitingMessage() {
        if (activity != null) {
            commonDialogs.hideDialog(activity!!.supportFragmentManager, FM_TAG)
        }
        onNext(isAnyMessageOnScreenFlow, false)
    }

    private fun showBonusAcceptableDialog(waitingMessage: WaitingMessage) {
        // The dialog receives the message id and the whole message through this bundle.
        val properties = Bundle().apply {
            putString("dialogId", waitingMessage.id)
            putParcelable("waitingMessage", waitingMessage)
        }
        if (activity != null) {
            commonDialogs.showBonusMessageAcceptableDialog(activity!!, FM_TAG, waitingMessage.message, properties)
        }
    }

    private fun showPendingLimitsAcceptableDialog(waitingMessage: WaitingMessage) {
        val properties = Bundle().apply {
            putString("dialogId", waitingMessage.id)
            putParcelable("waitingMessage", waitingMessage)
        }
        if (activity != null) {
            commonDialogs.showLimitsMessageAcceptableDialog(activity!!, FM_TAG, waitingMessage.message, properties)
        }
    }

    private fun showMessageDialog(waitingMessage: WaitingMessage) {
        val extras = Bundle().apply {
            putParcelable("waitingMessage", waitingMessage)
        }

        // Show the message as HTML if it contains a doctype declaration or an <html> tag
        val html = with(waitingMessage.message) { contains(DOCTYPE_HTML) || contains(HTML_TAG) }
        if (activity != null) {
            commonDialogs.builder()
                .message(waitingMessage.message)
                .requestId(5)
                .html(html)
                .extras(extras)
                .tag(FM_TAG)
                .show(activity!!)
        }
    }

    private fun showToasterMessage(waitingMessage: ToasterWaitingMessage) {
        if (activity != null) {
            commonDialogs.showToasterMessageDialog(activity!!, waitingMessage.toasterWaitingMessages)
        }
    }

    /**
     * Copies the saved logout messages into the main queue, tries to show the first one, and only
     * then clears logoutQueue; the copies already in messageQueue are not affected.
     */
    fun onAfterLogOut() {
        messageQueue.addAll(logoutQueue)
        processQueue()
        logoutQueue.clear()
    }

    companion object {
        const val LOG_TAG = "WaitingMessagesManager"
        const val DIALOG_CONFIRMATION_BONUS = "bonusConfirmation"
        const val DIALOG_PENDING_DEPOSIT_LIMITS = "rg:pending-deposit-limits"
        const val FM_TAG = "WaitingMessageFragment"

        const val DOCTYPE_HTML = "DOCTYPE HTML PUBLIC"
        const val HTML_TAG = "<html>"

        /**
         * Maps configured type strings to request types; an empty config gives an empty array,
         * which requestWaitingMessages ignores.
         */
        private fun getLogInMessages(repository: Repository): Array<WaitingMessageType> =
            repository.configs.licenseeSettings.subscriptions.waitingMessages.loggedInTypes
                .map { WaitingMessageType(it) }
                .toTypedArray()

        private fun getLogOutMessages(repository: Repository): Array<WaitingMessageType> =
            repository.configs.licenseeSettings.subscriptions.waitingMessages.loggedOutTypes
                .map { WaitingMessageType(it) }
                .toTypedArray()

        private fun getRealModeLaunchMessages(repository: Repository): Array<WaitingMessageType> =
            repository.configs.licenseeSettings.subscriptions.waitingMessages.gameLaunch
                .map { WaitingMessageType(it) }
                .toTypedArray()
    }
}
