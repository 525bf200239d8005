/*
 * Queues bonus notifications from the window session service and shows them one at a time as
 * dialogs on the activity currently attached through onResume and onPause. Two flows collected on
 * the UI scope drive the queue: new notifications are added and may be shown at once, and user
 * state changes close a non-persistent dialog and drop queued items that are neither manual-close
 * nor persistent. processQueue acts only while an activity is attached and no dialog with
 * DIALOG_TAG is visible. acceptDialog ends the current dialog and posts processQueue to show the
 * next one. Inbox notifications skip the queue entirely and are handed to the inbox manager.
 */
package com.bralevo.middle.windowsession

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bralevo.middle.Lobby
import com.bralevo.middle.bottomtoast.inbox.InboxMessagesManager
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.messages.IBonusManager
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import com.bralevo.unified.windowsession.IWindowSessionManager
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class WindowSessionManager(
    private val windowSessionService: WindowSessionService,
    umsService: UmsService,
    private val lobby: Lobby,
    private val bonusManager: IBonusManager
) : IWindowSessionManager {

    companion object {
        /**
         * The same tag is used to show, detect and close bonus dialogs, so at most one such dialog
         * is tracked at a time.
         */
        const val DIALOG_TAG = "BonusDialogTag"
    }

    /**
     * Non-null only between onResume and onPause of the same activity; while it is null, new
     * notifications stay in the queue.
     */
    private var activity: FragmentActivity? = null
    /**
     * The Handler is created without a Looper, so it uses the looper of the thread that constructs
     * the manager; posts through it run after the current callback returns.
     */
    private val handler = Handler()
    /**
     * Filled by the collectors and drained from UI callbacks, all on the UI scope; head is
     * the next or current notification.
     */
    private val bonusNotificationQueue: Queue<BonusNotification> = LinkedList()
    /**
     * Holds the hashCode of the activity plus the notification shown on it. It stays set only for
     * manual-close notifications, which remain at the queue head until
     * removeCurrentNotificationFromQueue.
     */
    private var currentMessage: Pair<Int, BonusNotification>? = null
    /**
     * Set to true only for regular bonus dialogs; advanced dialogs never set it.
     */
    override val isAnyMessageOnScreenFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        windowSessionService
            .bonusNotificationFlow
            .flowOn(Dispatchers.IO)
            .onEach { bonusNotification ->
                if (!ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) {
                    bonusNotificationQueue.offer(bonusNotification)
                    // With no activity attached, the notification waits for the forced
                    // processQueue in onResume.
                    if (activity != null) {
                        processQueue()
                    }
                }
            }
            .onCompletion { }
            .catch {
                Logger.error(it)
            }.launchIn(uiScopeNonCancelable)

        windowSessionService
            .userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // Any non-persistent dialog on screen is closed when the user state changes; with
                // no activity attached there is nothing to close.
                if (lobby.dialogPersistentType.contains(currentMessage?.second?.displayType).not()) {
                    activity?.let { lobby.commonDialogs.closePopupMessage(it, DIALOG_TAG) }
                }

                // The iterator's remove allows deleting during traversal. For example, the queue
                // [auto-close A, manual-close B, persistent C] becomes [B, C].
                with(bonusNotificationQueue.iterator()) {
                    while (hasNext()) {
                        val bonusNotification = next()
                        val isPersistent = lobby.dialogPersistentType.contains(bonusNotification.displayType)
                        if (!bonusNotification.isManualClose && !isPersistent) {
                            remove()
                        }
                    }

                }
            }
            .onCompletion { }
            .catch {
                Logger.error(it)
            }.launchIn(uiScopeNonCancelable)
    }

    override fun onResume(activity: FragmentActivity) {
        // force bypasses only the RESUMED check, since the lifecycle may not yet report RESUMED
        // inside this callback.
        if (this.activity == null || this.activity != activity) {
            this.activity = activity
            processQueue(true)
        }
    }

    override fun onPause(activity: FragmentActivity) {
        // An onPause from an activity that is no longer attached leaves the newer activity
        // attached.
        if (this.activity != null && this.activity == activity) {
            this.activity = null
        }
    }

    override fun subscribeWindowSessionService() {
        windowSessionService.subscribe()
    }

    override suspend fun restartWindowSession() {
        windowSessionService.restartWindowSession()
    }

    override fun showPendingMessages() {
        processQueue()
    }

    /**
     * Shows at most one notification per call; each early return leaves the remaining queue for a
     * later call.
     */
    private fun processQueue(force: Boolean = false) {
        bonusNotificationQueue.size
        if (activity != null && !bonusNotificationQueue.isEmpty() &&
            !lobby.commonDialogs.isDialogShown(activity!!, DIALOG_TAG) &&
            (activity!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || force)
        ) {
            // A skip discards only the head and does not go on to the next item.
            if (skipBonusMessage()) {
                bonusNotificationQueue.poll()
                return
            }
            val bonusNotification = bonusNotificationQueue.peek()
            if (bonusNotification == null) {
                bonusNotificationQueue.poll()
                return
            }
            // The same notification is already shown on this activity
            if (currentMessage != null && currentMessage!!.first == (activity?.hashCode() ?: 0) && currentMessage?.second == bonusNotification) {
                return
            }

            val canShowMsg = canShowBonusMessage()
            bonusNotificationQueue.size
            // A refusal keeps the notification queued for a later attempt.
            if (!canShowMsg) {
                return
            }
            currentMessage = Pair(activity?.hashCode() ?: 0, bonusNotification)
            // Auto-close notifications leave the queue as soon as they are shown. Manual-close
            // ones stay at the head with currentMessage set.
            if (!bonusNotification.isManualClose) {
                bonusNotificationQueue.poll()
                currentMessage = null
            }
            if (bonusNotification is AdvancedBonusNotification) {
                val serverMessagesListener = activity as? ServerMessagesListener
                val isSkipAdvancedMessage = bonusNotification.skipBonusDialogInGame
                // An auto-close advanced notification has already been polled at this point, so
                // returning here discards it; a manual-close one stays at the head.
                if (serverMessagesListener?.allowShowFSB2Dialog() == false && isSkipAdvancedMessage) {
                    return
                }
                lobby.commonDialogs.showFSB2ConfirmationDialog(
                    activity!!.supportFragmentManager,
                    bonusNotification.advancedBonusDialogInfo
                )
            } else {
                bonusNotification.bonusNotificationDialogType
                isAnyMessageOnScreenFlow.onNext(true)
                lobby.showBonusNotification(activity!!.supportFragmentManager, bonusNotification, DIALOG_TAG)
            }
        }
    }

    override fun acceptDialog(
        confirmed: Boolean,
        wsDialog: WindowSessionNotification
    ) {
        // Only a BonusNotification can need confirmation or carry games; any other dialog just
        // clears the flag and triggers the next notification.
        val needsConfirmation = when (wsDialog) {
            is BonusNotification -> wsDialog.isNeedConfirmation
            else -> false
        }
        if (needsConfirmation) {
            windowSessionService.acceptDialog(confirmed, wsDialog)
        }

        val isNeedToLoadGameCodes = when (wsDialog) {
            is BonusNotification -> wsDialog.hasGames
            else -> false
        }

        // Games load when no confirmation is required or the user confirmed; declining a
        // confirmation skips the load.
        if (isNeedToLoadGameCodes && (!needsConfirmation || confirmed)) {
            // A separate Job detaches the IO request from cancellation of the launching coroutine.
            val context = Dispatchers.IO + Job()
            uiScopeNonCancelable.launch {
                try {
                    val bonusGameCodes = withContext(context) {
                        bonusManager.requestBonusDetailsGameCodes(wsDialog.dialogId)
                    }
                    if (!bonusGameCodes.isNullOrEmpty()) {
                        lobby.showBonusNotificationWithGames(
                            activity?.supportFragmentManager ?: return@launch,
                            bonusGameCodes,
                            DIALOG_TAG
                        )
                    }
                } catch (e: Throwable) {
                    // CancellationException is rethrown; any other failure is logged.
                    if (e is kotlinx.coroutines.CancellationException) {
                        throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace.get(2).className}",
                            e)
                    }
                    Logger.error(e)
                }
            }
        }
        // These run immediately, before the game codes request finishes and whether or not it
        // succeeds.
        isAnyMessageOnScreenFlow.onNext(false)
        handler.post { processQueue() }
    }

    /**
     * For manual-close notifications this must run once their dialog ends; until then,
     * processQueue on the same activity returns early on the duplicate check and the rest of the
     * queue stays blocked.
     */
    override fun removeCurrentNotificationFromQueue() {
        isAnyMessageOnScreenFlow.onNext(false)
        bonusNotificationQueue.poll()
        currentMessage = null
    }

    private fun skipBonusMessage(): Boolean {
        // Activities that don't implement ServerMessagesListener never skip.
        return (activity as? ServerMessagesListener)?.shouldSkipMessage() ?: false
    }

    private fun canShowBonusMessage(): Boolean {
        // Activities that don't implement ServerMessagesListener always allow showing.
        return if (activity is ServerMessagesListener) (activity as? ServerMessagesListener)?.canShowMessage() ?: true else true
    }

    /**
     * Inbox notifications bypass the bonus queue and the blocker check, going straight to the
     * inbox manager.
     */
    fun subscribeInbox(inboxMessagesManager: InboxMessagesManager) {
        windowSessionService
            .inboxNotificationFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                inboxMessagesManager.onMessageNotification(it)
            }
            .onCompletion { }
            .catch {
                Logger.error(it)
            }.launchIn(ioScopeNonCancelable)
    }
}
