/*
 * Queues incoming player toaster notifications and decides when each one goes on screen.
 * Notifications from the network handler land in pendingMessage, and processPendingMessages is
 * triggered by new messages, by onResume and by the dialog/busy flows turning idle. It launches
 * processMessages on IO, which drains the queue through getAvailableMessages, puts back whatever
 * must wait, and passes the rest to commonDialogs on the main thread. visibleMessages records the
 * JSON of dialogs already handed to the screen, and onMessageRemoved keeps it and the
 * postponedToaster index aligned.
 */
package com.bralevo.middle.features.toastermessage

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bralevo.casino.common.types.game.common.notification.PlayerToasterDialogInfo
import com.bralevo.casino.gateway.game.messages.common.PlayerToasterDialogNotification
import com.bralevo.game.GameLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.IMSMessagesManagerImpl
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.utils.MessageUtils
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.dialogs.AutoplayChangeHandler
import com.bralevo.unified.commons.dialogs.AutoplayStateInterface
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.MessageLifecycleListener
import com.bralevo.unified.commons.dialogs.MessageStateInterface
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.combine

private const val TAG = "ToasterMessageManagerImpl"

class ToasterMessageManagerImpl(network: Network,
								commonDialogs: CommonDialogs,
								userService: UserService,
								gamesRepository: GamesRepository,
								private val gameLayer: GameLayer,
								suspendable: Suspendable,
								repository: Repository
) : IMSMessagesManagerImpl(network, commonDialogs, suspendable, gamesRepository, repository),
	MessageStateInterface, MessageLifecycleListener, AutoplayStateInterface,
	AutoplayChangeHandler {

	internal var postponedToaster: PostponedToaster? = null
	/**
	 * Queued notifications; a concurrent queue because the network collector and IO coroutines add
	 * and remove entries at the same time.
	 */
	private val pendingMessage: Queue<PlayerToasterDialogNotification> = ConcurrentLinkedQueue()
	/**
	 * JSON strings of dialogs given to the screen, in display order, so indices match
	 * messagePosition in onMessageRemoved; every access synchronizes on the list itself.
	 */
	private val visibleMessages = mutableListOf<String>()
	override val isShown = MutableStateFlow(false)
	override val isBusyOrAutoplayState = MutableStateFlow(BusyManager.DEFAULT_STATE)
	override val stopAutoplay = MutableStateFlow(false)
	override val isAnyMessageOnScreenFlow = MutableStateFlow(false)

	init {
		// Any emitted state that is not logged in drops every queued notification, so nothing
		// queued survives a logout.
		userService.userStateFlow.flowOn(Dispatchers.IO).onEach {
			if (!it.isLoggedIn) {
				pendingMessage.clear()
			}
		}.onCompletion {
		}.catch {
			Logger.e(TAG, it)
		}.launchIn(ioScopeNonCancelable)
	}

	override fun changeBusyStatus(busy: BusyManager.BusyEvent) {
		Logger.v(TAG, "changeBusyStatus: isAutoplay=${busy.isAutoplay}")
		isBusyOrAutoplayState.onNext(busy)
	}

	override fun clearMessages() {
		activity?.let {
			commonDialogs.closeToasterMessageDialog(it)
		}
	}

	override fun isGameCurrentlyInForeground(gameCode: String): Boolean {
		return gameLayer.isGameInForeground(gameCode)
	}

	override fun onMessagePaused() {
		isShown.onNext(false)
	}

	fun onMessagePostponed(toaster: PostponedToaster) {
		postponedToaster = toaster
	}

	/**
	 * Also shifts the postponed index: with postponed index 3, removing 1 makes it 2, removing 3
	 * clears it, removing 5 leaves it at 3.
	 */
	fun onMessageRemoved(messagePosition: Int) {
		synchronized(visibleMessages) {
			// Out-of-range positions leave the list untouched, but the postponed toaster is still
			// adjusted below.
			if (visibleMessages.size > messagePosition) {
				visibleMessages.removeAt(messagePosition)
			}
		}
		postponedToaster?.let {
			val position = it.index
			if (position == messagePosition) {
				postponedToaster = null
			} else if (position > messagePosition) {
				postponedToaster = it.copy(index = position - 1)
			}
		}
	}

	override fun onMessageResumed() {
		isShown.onNext(true)
	}

	override fun onResume(activity: FragmentActivity) {
		super.onResume(activity)
		val multiActivity = activity as? ServerMessagesListener
		// Activities that are not ServerMessagesListener may always show; when showing is blocked,
		// skipVisibleMessages is true so messages already on screen are not sent again.
		val canShowMessage = multiActivity == null || multiActivity.canShowMessage()
		processPendingMessages(!canShowMessage)
	}

	private fun processMessages(skipVisibleMessages : Boolean , isGameRound:Boolean): Job {
		return ioScopeNonCancelable.launch(Dispatchers.IO) {
			try {
				val availableMessages = LinkedList<PlayerToasterDialogNotification>()
				val messagesForScreen = ArrayList<String>()
				availableMessages.addAll(getAvailableMessages())
				// Messages already visible are re-sent together with new ones, because the dialog
				// receives the whole list; once a game is launched only game and all-types
				// messages are kept.
				if (!skipVisibleMessages){
					synchronized(visibleMessages) {
						messagesForScreen.addAll(withoutNonGameMessagesIfGameLaunched(visibleMessages))
					}
				}
				while (availableMessages.isNotEmpty()) {
					val message = availableMessages.poll()
					val dialogInfo: DialogInfo = Gson().fromJson(message.data.dialogInfoJson, DialogInfo::class.java)
					val gameCode: String? = dialogInfo.dialogData?.dialogAsButtonAction?.gameCode
					// A message whose button targets the game already in the foreground of the
					// multi-game activity is dropped, neither shown nor requeued.
					if (gameLayer.isGameInForeground(gameCode) && activity is MultipleGamesActivity) continue
					if (MessageUtils.isLobbyMessage(dialogInfo)) {
						// Lobby messages go back to the queue while a game is launched;
						// getAvailableMessages then leaves them there in the multi-game activity.
						if (gamesLobby.getMultipleGamesManager().isGameLaunched()) {
							pendingMessage.add(message)
							continue
						}
					}
					val showImmediately = dialogInfo.dialogData?.showImmediately == true
					val showWithoutGameRoundWait = !isGameRound || showImmediately
					// Example: during a game round (isGameRound true) with showImmediately false,
					// the message is requeued; outside a round it is shown, unless another dialog
					// is up and this message has no dialogData.
					if (showWithoutGameRoundWait && !(DialogsBehaviorUtil.isDialogShown && dialogInfo.dialogData == null)) {
						synchronized(visibleMessages) {
							// Deduplication is on the raw JSON string, so an identical payload
							// already on screen is not added twice.
							if (!(visibleMessages.contains(message.data.dialogInfoJson))) {
								messagesForScreen.add(message.data.dialogInfoJson)
								visibleMessages.add(message.data.dialogInfoJson)
								pendingMessage.remove(message)
							}
						}
					} else {
						// The queue is deduplicated by message id instead, so a deferred message
						// is stored at most once.
						val isAlreadyInQueue = pendingMessage.isNotEmpty() && pendingMessage.any { it.id == message.id }
						if (isAlreadyInQueue) continue
						pendingMessage.add(message)
					}
				}
				// The main-thread switch and the dialog call happen only when there is something
				// to show, and only while an activity is attached.
				if (messagesForScreen.isNotEmpty()) {
					withContext(Dispatchers.Main) {
						activity?.let {
							commonDialogs.showToasterMessageDialog(it, messagesForScreen)
						}
					}
				}
			} catch (e: Throwable) {
				// errors, cancellation included, are only logged
				Logger.e(TAG, if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e) else e)
			}
		}
	}

	override fun processPendingMessages(skipVisibleMessages : Boolean) {
		// When the feature is off or the activity is not resumed this does nothing and messages
		// stay queued until a later trigger.
		if (featureEnabled && isResumed) {
			Logger.v(TAG, "processPendingMessages: ")
			processMessages(skipVisibleMessages , isBusyOrAutoplayState.value.isGameRound)
		}
	}

	override fun processPendingMessagesAfterGameRound() {
		// Passes false for isGameRound whatever the busy state holds, so messages held back for
		// the round are shown now, without re-sending visible ones.
		processMessages(true , false)
	}

	fun resetPostponed() {
		postponedToaster = null
	}

	/**
	 * In the multi-game activity only non-lobby messages are taken out of the queue and lobby ones
	 * stay; in other activities the whole queue is moved out.
	 */
	private fun getAvailableMessages(): Queue<PlayerToasterDialogNotification> {
		val messagesForQueue = LinkedList<PlayerToasterDialogNotification>()
		if (activity is MultipleGamesActivity) {
			pendingMessage.forEach {
				val dialogsData = (it.data as PlayerToasterDialogInfo).dialogInfoJson
				val dialogInfo: DialogInfo = Gson().fromJson(dialogsData, DialogInfo::class.java)
				if (!MessageUtils.isLobbyMessage(dialogInfo)) {
					messagesForQueue.add(it)
					pendingMessage.remove(it)
				}
			}
		} else {
			messagesForQueue.addAll(pendingMessage)
			pendingMessage.clear()
		}
		return messagesForQueue
	}

	fun getPostponedToasterMessage(): PostponedToaster? {
		return postponedToaster
	}

	override fun subscribeOnMessage() {
		// Each notification whose JSON is not rejected by skipMessage is queued and a processing
		// pass is attempted right away.
		jobs.add(network.networkManager.registerEventHandler(PlayerToasterDialogNotification::class.java)
			.onEach { message ->
				Logger.d(TAG, "$message")
				val dialogInfoJson = (message.data as PlayerToasterDialogInfo).dialogInfoJson
				if (!skipMessage(dialogInfoJson)) {
					pendingMessage.add(message)
					processPendingMessages()
				}
			}
			.flowOn(Dispatchers.IO)
			.onEach { }
			.onCompletion { }
			.catch {
				Logger.e(TAG, it)
			}
			.launchIn(uiScopeNonCancelable))
		// Whenever no dialog is shown and the state is neither a game round nor autoplay, pending
		// messages are retried.
		jobs.add(
			DialogsBehaviorUtil.isDialogShownMutableFlow
				.combine(isBusyOrAutoplayState) { isBusyDialogShown, busyStateOrAutoplay ->
					!isBusyDialogShown && !busyStateOrAutoplay.isGameRound && !busyStateOrAutoplay.isAutoplay
				}
				.filter { it }
				.flowOn(Dispatchers.IO)
				.onEach {
					processPendingMessages()
				}
				.onCompletion {}
				.catch { Logger.e(TAG, it) }
				.launchIn(uiScopeNonCancelable)
		)
	}

	/**
	 * While a game is launched, only game and all-types messages pass; otherwise the same list is
	 * returned unchanged.
	 */
	private fun withoutNonGameMessagesIfGameLaunched(messages: List<String>): List<String> {
			return if (gamesLobby.getMultipleGamesManager().isGameLaunched()) {
				val preferredMessages = mutableListOf<String>()
				messages.forEach {
					val dialogInfo = Gson().fromJson(it, DialogInfo::class.java)
					if (MessageUtils.isGameMessage(dialogInfo) || MessageUtils.isAllTypesMessage(dialogInfo)) {
						preferredMessages.add(it)
					}
				}
				preferredMessages
			} else {
				messages
			}
	}
}
