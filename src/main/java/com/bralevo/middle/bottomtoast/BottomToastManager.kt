/*
 * Queues and shows bottom toasts for downloaded games and inbox messages across started activities
 * that implement ViewLayerInterface, each supplying a helper that renders them. onGameDownloaded
 * and onInboxReceived add to the queue, and processPendingMessages moves messages into showMessage
 * while a helper has room. currentMessages records when each message first appeared. A one-second
 * timer runs checkVisibleMessages to expire messages and push overflow back, and stops once
 * nothing is current. Lifecycle callbacks keep helpers and view in step with activities, and
 * download and login listening starts only in onConfigsLoaded.
 */
package com.bralevo.middle.bottomtoast

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bralevo.game.GameLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bottomtoast.inbox.InboxMessagesManager
import com.bralevo.middle.bottomtoast.inbox.Message
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.MessageCallback
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.flowInterval
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BottomToastManager(val middleLayer: MiddleLayer, val context: Application) :
    MessageCallback {

    var hideJob: Job? = null

    /**
     * Visible time in milliseconds: the configured duration times 1000, or 5 * 1000 = 5000 when
     * the entry or its duration is absent; read once on first use.
     */
    val recentlyDownloadMessageDuration by lazy {
        middleLayer.repository.configs.lobbyCommon["toast:recently_downloaded_toast"]?.duration?.times(
            1000
        )
            ?: DEFAULT_MESSAGE_VISIBLE_INTERVAL * 1000
    }

    val inboxMessageDuration by lazy {
        middleLayer.repository.configs.lobbyCommon["toast:inbox_toast"]?.duration?.times(1000)
            ?: DEFAULT_MESSAGE_VISIBLE_INTERVAL * 1000
    }

    /**
     * Hides without animation and drops every inbox message, both queued and on screen; the
     * filtered copies let the loops mutate queue and helper lists safely.
     */
    fun clearUserSensitiveMessages() {
        queue.filterIsInstance<BottomToastMessage.InboxMessage>().forEach {
            queue.remove(it)
        }
        helpers.forEach { helper ->
            helper.currentMessages.filterIsInstance<BottomToastMessage.InboxMessage>().forEach {
                hideMessage(it, false)
            }
        }
    }

    fun subscribeToInboxMessagesManager(inboxMessagesManager: InboxMessagesManager) {
        inboxMessagesManager.registerCallback {
            onInboxReceived(it)
        }
    }

    /**
     * One helper per started activity; every show and hide is applied to all of them.
     */
    var helpers: MutableList<BottomToastHelperInterface> = mutableListOf()
    /**
     * Activity that receives action taps; only the first resumed one is kept until it pauses.
     */
    var view: ViewLayerInterface? = null
    /**
     * Lets onStop keep the queue while an activity is recreated; reset by clear.
     */
    var configurationChanged: Boolean = false

    override val isAnyMessageOnScreenFlow = MutableStateFlow(false)

    fun onPause(activity: FragmentActivity) {
        (activity as? ViewLayerInterface)?.let {
            val bottomToastHelper: BottomToastHelperInterface = it.bottomToastHelper
            // Fades the container after HIDE_DELAY (700 ms) unless onResume cancels hideJob first;
            // the contains check skips the fade if the activity was stopped meanwhile.
            hideJob = newUiScope.launch {
                delay(HIDE_DELAY)
                if (helpers.contains(bottomToastHelper))
                    bottomToastHelper.bottomToastContainer.animate()
                        .alpha(0f).start()
            }
            // Only the current view is dropped, so pausing another activity leaves it in place.
            if (view == it) {
                view = null
            }
        }
    }

    fun onResume(activity: FragmentActivity) {
        (activity as? ViewLayerInterface)?.let {
            if (view == null) {
                view = it
            }
            // Replays an action tap the view could not handle when it was tapped.
            pendingAction?.let { action ->
                it.handleBottomMessageAction(action)
                pendingAction = null
            }
            hideJob.cancelSafely()
            hideJob = null
            it.bottomToastHelper.bottomToastContainer.alpha = 1f
        } ?: kotlin.run {
            view = null
        }
    }

    /**
     * Re-shows every current message so a new helper shows them too, keeping their first-shown
     * times. An activity that does not implement the interface instead clears all helpers and the
     * whole queue.
     */
    fun onStart(activity: FragmentActivity) {
        (activity as? ViewLayerInterface)?.let {
            helpers.add(it.bottomToastHelper)
            checkVisibleMessages()
            currentMessages.forEach {
                showMessage(it.key)
            }
            if (!isLoggedIn) {
                clearUserSensitiveMessages()
            }
            processPendingMessages()

            if (currentMessages.isNotEmpty() && timer == null) {
                timer = flowInterval(1L, TimeUnit.SECONDS)
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        checkVisibleMessages()
                    }
                    .onCompletion { }
                    .catch { }
                    .launchIn(newUiScope)
            }
        } ?: clear(false)
    }

    fun onStop(activity: FragmentActivity) {
        (activity as? ViewLayerInterface)?.let {
            // When only one helper is left it is cleared along with all state, keeping the queue
            // and times only during a configuration change; otherwise this activity's helper is
            // just removed.
            if (helpers.size == 1) {
                helpers.forEach {
                    it.clearAll()
                }
                hideJob = null
                clear(configurationChanged)
            } else if (helpers.isNotEmpty()) {
                helpers.remove(it.bottomToastHelper)
            }
        }
    }

    /**
     * Ticks every second while messages are current; cancelled by hideMessage once currentMessages
     * is empty, and by clear.
     */
    var timer: Job? = null

    fun getDuration(message: BottomToastMessage<*>) =
        if (message is BottomToastMessage.InboxMessage) inboxMessageDuration else recentlyDownloadMessageDuration

    /**
     * For each helper it hides messages no longer current, then expires by age: a message first
     * shown at 10000 ms with a 5000 ms duration is removed on the first tick at or after 15000 ms.
     */
    fun checkVisibleMessages() {
        helpers.forEach { helper ->
            helper.currentMessages.filter { it !in currentMessages }.forEach {
                hideMessage(it)
            }
            currentMessages.filter { System.currentTimeMillis() - it.value >= getDuration(it.key) }
                .forEach {
                    if (helper.currentMessages.contains(it.key)) {
                        hideMessage(it.key)
                    }
                    currentMessages.remove(it.key)
                }
            // too many messages on screen: put the most recently shown one back to the queue
            if (helper.currentMessages.count { it is BottomToastMessage.DownloadedGame } > MAX_MESSAGES_ON_SCREEN_DOWNLOADED_GAME ||
                helper.currentMessages.size > visibleMessagesLimit
            ) {
                // Smallest age means latest timestamp: with messages shown at 1000 and 4000 and
                // now 6000, ages are 5000 and 2000, so the 4000 one is chosen.
                val message = currentMessages.minByOrNull { map ->
                    System.currentTimeMillis() - map.value
                }?.key
                if (message != null) {
                    hideMessage(message)
                    // Index 0 makes it the next one shown, ahead of later arrivals.
                    queue.add(0, message)
                }
            }
        }
    }

    /**
     * Message to the time in milliseconds it was first shown.
     */
    val currentMessages = mutableMapOf<BottomToastMessage<*>, Long>()
    val queue = LinkedList<BottomToastMessage<*>>()
    /**
     * keepQueue keeps both the queue and the shown times; the timer, helpers and view are always
     * dropped.
     */
    fun clear(keepQueue: Boolean) {
        timer?.cancelSafely()
        timer = null
        helpers.clear()
        view = null
        if (!keepQueue) {
            clearQueue()
        }
        configurationChanged = false
    }

    fun clearQueue() {
        queue.clear()
        currentMessages.clear()
    }

    /**
     * Set by the user state subscription; inbox messages are queued only while true.
     */
    var isLoggedIn = false
    fun onConfigsLoaded() {
        // Download toasts are subscribed to only when the licensee setting enables them.
        if (middleLayer.repository.configs.licenseeSettings.toasts.isToastOnDownloadedCompleteEnabled) {
            middleLayer.gameLayer.gameDownloadedFlow
                .flowOn(Dispatchers.IO)
                .onEach {
                    onGameDownloaded(it)
                }
                .onCompletion { }
                .catch { }
                .launchIn(ioScopeNonCancelable)
        }
        // distinctUntilChanged clears inbox messages once per change to logged out, including a
        // first false value.
        middleLayer.userService.userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                if (!it) {
                    clearUserSensitiveMessages()
                }
                isLoggedIn = it
            }
            .onCompletion { }
            .catch { }
            .launchIn(uiScopeNonCancelable)
    }

    fun onConfigurationChanged() {
        configurationChanged = true
    }

    fun onGameDownloaded(gameInfo: LobbyGameInfo) {
        val style =
            middleLayer.lobbyRepository.commonStyles.requireConfigStyle("toast:recently_downloaded_toast")

        val launchParams = LaunchGameParams(
            gameInfo.id,
            gameInfo,
            analyticsParams = GameLayer.Helper.analyticsParams(
                "Recently Downloaded Toast",
                "recently_downloaded_toast"
            )
        )

        // The {0} placeholder in the localized text is replaced by the game name.
        val text =
            I18N.get("LOBBY_RECENTLY_DOWNLOADED_TOAST_MESSAGE").replace(
                "{0}",
                gameInfo.name
            )
        val actionText =
            I18N.get("LOBBY_RECENTLY_DOWNLOADED_TOAST_CLICK_TO_PLAY")
        val imageIcon =
            gameInfo.getImageIcon(
                "10x10",
                style.gameIconWithBackground,
                style.gameIconWithName,
                middleLayer.userService.userState.isLoggedIn
            )
        val message = BottomToastMessage.DownloadedGame(
            launchParams,
            text,
            actionText,
            imageIcon
        )
        newUiScope.launch {
            // Downloads arriving while no activity is started are dropped, not queued.
            if (helpers.isNotEmpty()) {
                queue.add(message)
                processPendingMessages()
            }
        }
    }

    fun onInboxReceived(inboxMessage: Message) {
        // Inbox messages are queued even with no helpers, as long as the user is logged in, and
        // wait for onStart to drain them.
        newUiScope.launch {
            if (isLoggedIn) {
                queue.add(
                    BottomToastMessage.InboxMessage(
                        inboxMessage.id,
                        inboxMessage.title,
                        inboxMessage.message
                    )
                )
            }
            processPendingMessages()
        }
    }

    /**
     * Per-helper limit: 1 in landscape, 2 in portrait.
     */
    val visibleMessagesLimit: Int
        get() = if (AndroidUtils.isLandscape(context)) MAX_MESSAGES_ON_SCREEN_LANDSCAPE_INBOX_MESSAGE else MAX_MESSAGES_ON_SCREEN_PORTRAIT_INBOX_MESSAGE

    fun processPendingMessages() {
        newUiScope.launch {
            // Shows strictly in order and stops at the first message no helper accepts, so a
            // DownloadedGame at the head while one is already shown also holds back an inbox
            // message behind it.
            var firstMessage = queue.peek()
            while (firstMessage != null && showMessage(firstMessage)
            ) {
                queue.remove()
                firstMessage = queue.peek()
            }
        }
    }

    var pendingAction: BottomToastMessage<*>? = null

    /**
     * Returns true if at least one helper accepted the message.
     */
    fun showMessage(message: BottomToastMessage<*>): Boolean {
        var shown = false
        helpers.forEach {
            val helperMessages = it.currentMessages
            //in order not to go beyond limits and not show two downloaded game messages in the same helper simultaneously
            if (!helperMessages.any { it is BottomToastMessage.DownloadedGame && message is BottomToastMessage.DownloadedGame
                } && helperMessages.size < visibleMessagesLimit && !helperMessages.contains(
                    message
                )
            ) {
                // Callbacks read the message from the clicked view's tag: dismiss hides with
                // animation, close without, and action also hands the message to the view.
                it.showMessage(message, {
                    (it.tag as? BottomToastMessage<*>)?.let {
                        hideMessage(it)
                    }
                }, {
                    (it.tag as? BottomToastMessage<*>)?.let {
                        hideMessage(it, false)
                    }
                }, {
                    (it.tag as? BottomToastMessage<*>)?.let {
                        hideMessage(it)
                        hideMessage(it)
                        view?.let { view ->
                            if (!view.handleBottomMessageAction(it)) {
                                pendingAction = it
                            }
                        }
                    }
                })
                shown = true
            }
        }
        if (shown) {
            if (timer == null) {
                timer = flowInterval(1L, TimeUnit.SECONDS)
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        checkVisibleMessages()
                    }
                    .onCompletion { }
                    .catch { }
                    .launchIn(newUiScope)
            }
            // Keeps the first time so showing it in another helper does not restart its countdown.
            if (currentMessages[message] == null) {
                currentMessages[message] = System.currentTimeMillis()
            }

            isAnyMessageOnScreenFlow.tryEmit(true)
        }
        return shown
    }

    /**
     * Removing a message frees space, so the queue is drained again; only the first helper decides
     * whether the flow turns false.
     */
    fun hideMessage(message: BottomToastMessage<*>, animate: Boolean = true) {
        helpers.forEach {
            it.hideMessage(message, animate)
        }
        currentMessages.remove(message)
        if (helpers.firstOrNull()?.currentMessages?.isEmpty() == true) {
            isAnyMessageOnScreenFlow.tryEmit(false)
        }
        processPendingMessages()

        if (currentMessages.isEmpty()) {
            timer.cancelSafely()
            timer = null
        }
    }

    /**
     * Unlike clearUserSensitiveMessages, nothing is hidden here; on-screen inbox toasts are hidden
     * by the next timer tick because they are no longer current.
     */
    fun clearInboxMessagesFromQueue() {
        queue.filterIsInstance<BottomToastMessage.InboxMessage>().forEach { queue.remove(it) }
        currentMessages.keys.filterIsInstance<BottomToastMessage.InboxMessage>()
            .forEach { currentMessages.remove(it) }
    }

    interface ViewLayerInterface {
        fun handleBottomMessageAction(bottomToastMessage: BottomToastMessage<*>): Boolean
        /**
         * Helper that this activity contributes on start and removes on stop.
         */
        var bottomToastHelper: BottomToastHelperInterface
    }

    interface BottomToastHelperInterface {
        val bottomToastContainer: LinearLayout
        fun showMessage(
            message: BottomToastMessage<*>,
            callbackOnDismiss: View.OnClickListener,
            callbackOnClose: View.OnClickListener,
            callbackOnAction: View.OnClickListener,
        )

        fun hideMessage(
            message: BottomToastMessage<*>,
            animate: Boolean = true,
        )

        fun clearAll()
        /**
         * Messages this helper is showing; compared against currentMessages on every tick.
         */
        val currentMessages: List<BottomToastMessage<*>>
    }

    companion object {
        const val HIDE_DELAY = 700L
        const val MAX_MESSAGES_ON_SCREEN_LANDSCAPE_INBOX_MESSAGE = 1
        const val MAX_MESSAGES_ON_SCREEN_PORTRAIT_INBOX_MESSAGE = 2
        const val MAX_MESSAGES_ON_SCREEN_DOWNLOADED_GAME = 1
        /**
         * In seconds; converted to milliseconds in the duration properties.
         */
        const val DEFAULT_MESSAGE_VISIBLE_INTERVAL = 5
    }
}
