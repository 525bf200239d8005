/*
 * Shows server-pushed player dialog notifications as popups, one at a time, and queues the ones
 * that cannot be shown yet. Notifications arriving through subscribeOnMessage go to
 * processMessage, which either shows the popup via showMessagesOnScreen or adds it to
 * pendingMessage. processPendingMessages retries one eligible queued item when the activity
 * resumes or a popup closes. While messagesOnScreen is non-empty it blocks new popups unless
 * showImmediately is set. Logout clears both the queue and the screen, and server close
 * notifications dismiss the matching popup and drop it from the queue.
 */
package com.bralevo.middle.features.popupmessages

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bralevo.casino.gateway.game.messages.common.PlayerDialogNotification
import com.bralevo.game.GameLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.IMSMessagesManagerImpl
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.utils.MessageUtils
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.ums.gateway.authentication.messages.UMSGW_NotifyActionClosedNotification
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class PopUpMessagesManagerImpl(
    network: Network,
    commonDialogs: CommonDialogs,
    userService: UserService,
    gamesRepository: GamesRepository,
    val gameLayer: GameLayer,
    suspendable: Suspendable,
    repository: Repository,
) : IMSMessagesManagerImpl(network, commonDialogs, suspendable, gamesRepository, repository) {

    /**
     * Read and changed both by the IO coroutine in processPendingMessages and by Main-thread code,
     * hence the concurrent queue.
     */
    private val pendingMessage: Queue<PlayerDialogNotification> = ConcurrentLinkedQueue()
    override val isAnyMessageOnScreenFlow = MutableStateFlow(false)
    /**
     * Keyed by dialogId; an entry is added right after showPopupMessage and removed by closeDialog
     * or the popup's own close callback.
     */
    private val messagesOnScreen: HashMap<String, PlayerDialogNotification> = HashMap()

    init {
        // Each distinct user state is checked, and any transition to logged out wipes queued and
        // visible popups.
        userService.getUserStateFlow()
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                if (it.isLoggedIn.not()) {
                    clearMessages()
                }
            }
            .onCompletion {
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(uiScopeNonCancelable)
    }

    override fun clearMessages() {
        pendingMessage.clear()
        // The keys are copied first because closeDialog removes entries from this HashMap, and
        // iterating its live key set while removing would throw ConcurrentModificationException.
        messagesOnScreen.keys.toList().forEach {
            closeDialog(it)
        }
    }

    /**
     * Dismisses the popup when an activity exists and drops its entry; with shouldPutToPending the
     * notification goes back into the queue so it can be shown again, but an id that is not on
     * screen queues nothing.
     */
    private fun closeDialog(dialogId: String, shouldPutToPending: Boolean = false) {
        activity?.let { commonDialogs.closePopupMessage(it, dialogId) }
        messagesOnScreen.remove(dialogId)?.let { playerDialogNotification ->
            if (shouldPutToPending) {
                pendingMessage.add(playerDialogNotification)
            }
        }
    }

    private fun closePopupDialog(notification: UMSGW_NotifyActionClosedNotification) {
        // The server's actionId is used directly as the popup's dialogId.
        val dialogId = notification.data.actionId
        closeDialog(dialogId)
    }

    /**
     * Returns without removing; in MultipleGamesActivity lobby messages are skipped, so a queue
     * holding only lobby messages yields null, otherwise the head (or null when empty) is
     * returned.
     */
    private fun getAvailableMessage(): PlayerDialogNotification? {
        return if (activity is MultipleGamesActivity) {
            pendingMessage.firstOrNull {
                val dialogInfo = Gson().fromJson(
                    it.data.dialogInfoJson,
                    DialogInfo::class.java
                )
                !MessageUtils.isLobbyMessage(dialogInfo)
            }
        } else {
            pendingMessage.peek()
        }
    }

    private fun getShouldSkipMessage(): Boolean {
        // True only when the activity implements ServerMessagesListener and asks to skip; a null
        // activity gives false.
        return (activity as? ServerMessagesListener)?.shouldSkipMessage() == true
    }

    /**
     * Used on activity change: every visible popup is closed and requeued so it can reappear
     * later.
     */
    private fun hideMessages() {
        messagesOnScreen.keys.toList().forEach { key ->
            closeDialog(dialogId = key, shouldPutToPending = true)
        }
    }

    override fun isGameCurrentlyInForeground(gameCode: String): Boolean {
        return gameLayer.isGameInForeground(gameCode)
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        processPendingMessages()
    }

    /**
     * Game codes come from the button actions; for buttons with codes A and B where only A is in
     * the foreground, gamesInForeground is [true, false] and the message is handled. With all
     * codes in the foreground inside MultipleGamesActivity no branch matches, so nothing is shown
     * or queued.
     */
    private suspend fun processMessage(notification: PlayerDialogNotification) = withContext(Dispatchers.IO) {
        Logger.info(notification.toString())
        val dialogInfo = Gson().fromJson(
            notification.data.dialogInfoJson,
            DialogInfo::class.java
        )
        val gameCodes = dialogInfo.dialogData?.buttons?.mapNotNull {
            it.action?.gameCode
        } ?: emptyList()
        val gamesInForeground = gameCodes.map {
            gameLayer.isGameInForeground(it)
        }
        when {
            gamesInForeground.contains(false) || gameCodes.isEmpty() || (activity !is MultipleGamesActivity) -> {
                // A lobby message waits in the queue while the multiple-games manager reports a
                // launched game.
                if (MessageUtils.isLobbyMessage(dialogInfo) && gamesLobby.getMultipleGamesManager().isGameLaunched()) {
                    pendingMessage.add(notification)
                } else {
                    withContext(Dispatchers.Main) {
                        // showImmediately bypasses both canShowDialog and an occupied screen;
                        // otherwise the screen must be free.
                        if (dialogInfo.dialogData?.showImmediately == true ||
                            (canShowDialog() && messagesOnScreen.isEmpty())
                        ) {
                            showMessagesOnScreen(notification, dialogInfo)
                        } else {
                            // A message that cannot be shown is queued, unless the activity asks
                            // to skip, in which case it is discarded.
                            if (getShouldSkipMessage().not()) {
                                pendingMessage.add(notification)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun processPendingMessages(isInActiveState: Boolean) {
        // Nothing runs while the feature is disabled; otherwise the work moves to the IO scope.
        if (featureEnabled.not()) return

        ioScopeNonCancelable.launch {
            try {
                // A single message is handled per call; the next attempt comes from the close
                // callback or onResume.
                if (pendingMessage.isEmpty() || canShowDialog().not() || !messagesOnScreen.isEmpty()) return@launch

                getAvailableMessage()?.let {
                    processMessage(it)
                    // Removal happens after processing: if processMessage re-queues the same
                    // notification, the queue briefly holds it twice, and remove takes the earlier
                    // copy, so the net effect is moving it to the back.
                    pendingMessage.remove(it)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown, wrapped with the calling class name, so it still
                // propagates; every other error is only logged.
                if (e is CancellationException) {
                    throw CancellationException(
                        "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                        e
                    )
                }
                Logger.error(e)
            }
        }
    }

    override fun processPendingMessagesAfterGameRound() {

    }

    /**
     * Each queued item's JSON is parsed and compared by dialogId with the closed actionId; the
     * iterator's own remove deletes matches during the walk.
     */
    private fun removeMessageFromPending(notification: UMSGW_NotifyActionClosedNotification) {
        with(pendingMessage.iterator()) {
            while (hasNext()) {
                val actionId = Gson().fromJson(
                    next().data.dialogInfoJson,
                    DialogInfo::class.java
                ).dialogId
                if (actionId == notification.data.actionId)
                    remove()
            }
        }
    }

    private suspend fun showMessagesOnScreen(notification: PlayerDialogNotification,
                                             dialogInfo: DialogInfo) {
        withContext(Dispatchers.Main) {
            // Without an activity the notification is requeued and the screen state stays
            // untouched.
            if (activity == null) {
                pendingMessage.add(notification)
                return@withContext
            }
            // Flagged before showing so observers see the popup as present from this point.
            isAnyMessageOnScreenFlow.onNext(true)
            activity?.let { activity ->
                commonDialogs.showPopupMessage(
                    activity,
                    dialogInfo.dialogId!!,
                    notification.data.dialogInfoJson,
                    object : CommonDialogs.OnCloseListener {
                        override fun onClose(dialogId: String?) {
                            Logger.info(dialogId)
                            // Callbacks for other dialog ids are ignored; on its own close the
                            // entry is cleared, the flag reset and the next queued message tried.
                            if (dialogId == dialogInfo.dialogId) {
                                messagesOnScreen.remove(dialogInfo.dialogId)
                                isAnyMessageOnScreenFlow.onNext(false)
                                processPendingMessages()
                            }
                        }

                        override fun onActivityChange(activity: String?) {
                            // Leaving the activity clears the flag and requeues everything visible
                            // through hideMessages.
                            isAnyMessageOnScreenFlow.onNext(false)
                            hideMessages()
                        }
                    })
            }
            // The dialog is recorded, so messagesOnScreen stays non-empty and blocks further
            // dialogs until closeDialog or clearMessages.
            messagesOnScreen[dialogInfo.dialogId!!] = notification
            // The id is reported through sendMessageHasShown only after the popup is recorded.
            dialogInfo.dialogId?.let { sendMessageHasShown(it) }
        }

    }

    /**
     * Registers two handlers whose jobs are collected in jobs, one for new dialog notifications
     * and one for server-side close notifications.
     */
    override fun subscribeOnMessage() {
        network.networkManager
            .registerEventHandler(PlayerDialogNotification::class.java)
            .onEach {
                Logger.info(it.toString())
                // Messages rejected by skipMessage never reach processMessage and are neither
                // shown nor queued.
                if (skipMessage(it.data.dialogInfoJson).not()) {
                    processMessage(it)
                }
            }
            .flowOn(Dispatchers.IO)
            .onEach {
            }
            .onCompletion {
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(uiScopeNonCancelable)
            .let { jobs.add(it) }

        network.networkManager
            .registerEventHandler(UMSGW_NotifyActionClosedNotification::class.java)
            .flowOn(Dispatchers.IO)
            .onEach {
                Logger.info(it.toString())
                // A close notification covers both states, dismissing the popup if visible and
                // removing it if still queued.
                closePopupDialog(it)
                removeMessageFromPending(it)
            }
            .onCompletion {
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(uiScopeNonCancelable)
            .let { jobs.add(it) }

    }

    companion object {
        const val TAG = "PopUpMessagesManagerImpl"
    }
}
