package com.bralevo.middle.features

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bralevo.casino.client.game.proxy.api.platform.IGameService
import com.bralevo.casino.common.types.game.common.requests.PlayerDialogStatusRequestData
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.utils.MessageUtils
import com.bralevo.middle.network.Network
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.IMSEngagementMessagesManager
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.Suspendable
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.CompositeJob
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import com.bralevo.utils.Utils
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class IMSMessagesManagerImpl(
    val network: Network,
    val commonDialogs: CommonDialogs,
    private val suspendable: Suspendable,
    private val gamesRepository: GamesRepository,
    private val repository: Repository,
) : IMSEngagementMessagesManager {

    var activity: FragmentActivity? = null
    @Volatile
    var isResumed: Boolean = false

    private var reSubscribeJob: Job? = null
    private val gameService: IGameService by lazy {
        network.networkManager.getServiceImplementation(IGameService::class.java)
    }
    val gamesLobby: GamesLobbyInterface by lazy {
        MultipleGamesPlatform.lobby
    }

    var jobs = CompositeJob()

    var featureEnabled = true

    abstract fun subscribeOnMessage()

    /**
     * All four conditions must hold. When the activity does not implement MultipleGamesActivity or
     * ServerMessagesListener, its condition does not block the dialog.
     */
    fun canShowDialog(): Boolean {
        return isResumed &&
                    !suspendable.isNotificationSuspendStateFlow.value
                    && (activity as? MultipleGamesActivity)?.shouldSkipMessage() != true
                    && (activity as? ServerMessagesListener)?.canShowMessage() != false
    }

    private fun getGame(gameCode: String?): GameInfo? {
        return gamesRepository.getGame(gameCode ?: "")
    }

    /**
     * A dialog counts as a duplicate if any button, or the whole dialog used as a button, opens
     * the game already in the foreground. The dialog-level action is checked only when no button
     * matched.
     */
    private fun isDuplicatedCurrentlyOpenedGame(dialogInfo: DialogInfo): Boolean {
        var result = dialogInfo.dialogData?.buttons?.any {
            it.action?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame" &&
                    isGameCurrentlyOpened(it.action?.gameCode)
        } ?: false
        if (result.not()
            &&
            dialogInfo.dialogData?.dialogAsButtonAction?.type ==
            "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame"
        ) {
            result =
                isGameCurrentlyOpened(dialogInfo.dialogData?.dialogAsButtonAction?.gameCode)
        }
        return result
    }

    /**
     * A blank or null code is never treated as open. A foreground match also counts only while the
     * activity is a MultipleGamesActivity.
     */
    private fun isGameCurrentlyOpened(gameCode: String?): Boolean =
        gameCode?.isNotBlank() == true &&
                isGameCurrentlyInForeground(gameCode) &&
                activity is MultipleGamesActivity

    abstract fun isGameCurrentlyInForeground(gameCode: String): Boolean

    /**
     * A missing or blank URL is not treated as broken. Only a URL that is present and cannot be
     * reached counts as broken.
     */
    private suspend fun isImageBroken(imageUrl: String?): Boolean =
        if (imageUrl.isNullOrBlank()) false else !Utils.isUrlAccessible(imageUrl)

    private fun isNoGameWindow(dialogInfo: DialogInfo): Boolean =
        MessageUtils.isGameMessage(dialogInfo) &&
                !gamesLobby.getMultipleGamesManager().isGameLaunched

    private fun isSuiteActionSupported(suiteCode: String?): Boolean {
        return SuiteHelper.isSuiteActionSupported(
            repository.configs.licenseeSettings,
            suiteCode
        )
    }

    /**
     * Same order as the duplicate check: buttons first, then the dialog-level action only when no
     * button failed.
     */
    private fun isUnsupportedFeatureShop(dialogInfo: DialogInfo): Boolean {
        var result = dialogInfo.dialogData?.buttons?.any {
            it.action?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop" &&
                    !isSuiteActionSupported(it.action?.gameSuiteCode)
        } ?: false
        if (result.not()
            &&
            dialogInfo.dialogData?.dialogAsButtonAction?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameFeatureShop"
        ) {
            result =
                !isSuiteActionSupported(dialogInfo.dialogData?.dialogAsButtonAction?.gameSuiteCode)
        }
        return result
    }

    /**
     * Collects the codes from every open-game action whose game is not in the repository, buttons
     * first and then the dialog-level action. A null code is added as an empty string. An empty
     * result means every game was found.
     */
    private fun getUnsupportedGameCodes(dialogInfo: DialogInfo): List<String> {
        val result = arrayListOf<String>()

        dialogInfo.dialogData?.buttons?.forEach {
            if (
                it.action?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame" &&
                getGame(it.action?.gameCode) == null
            ) {
                // The code is looked up as an empty string when null, so a null-code action lands
                // here unless the repository returns a game for "".
                result.add(it.action?.gameCode ?: "")
            }
        }
        if (
            dialogInfo.dialogData?.dialogAsButtonAction?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGame" &&
            getGame(dialogInfo.dialogData?.dialogAsButtonAction?.gameCode) == null
        ) {
            result.add(dialogInfo.dialogData?.dialogAsButtonAction?.gameCode ?: "")
        }
        return result
    }

    private fun isUnsupportedSuiteMap(dialogInfo: DialogInfo): Boolean {
        var result = dialogInfo.dialogData?.buttons?.any {
            it.action?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap" &&
                    !isSuiteActionSupported(it.action?.gameSuiteCode)
        } ?: false
        if (result.not()
            && dialogInfo.dialogData?.dialogAsButtonAction?.type == "com.pt.casino.platform.playermessage.DialogButtonActionOpenGameSuiteMap"
        ) {
            result = !isSuiteActionSupported(dialogInfo.dialogData?.dialogAsButtonAction?.gameSuiteCode)
        }
        return result
    }

    /**
     * While the feature is disabled, the activity reference and resume flag are left unchanged.
     */
    override fun onPause() {
        if (!featureEnabled) return
        activity = null
        isResumed = false
    }

    override fun onResume(activity: FragmentActivity) {
        if (!featureEnabled) return
        this.activity = activity
        isResumed = true
    }

    private fun sendErrorMessageHasSkipped(
        dialogInfo: DialogInfo,
        isImageBroken: Boolean,
        isNoGameWindow: Boolean,
        hasUnsupportedGames: Boolean,
        unsupportedGameCodes: List<String>?,
        isUnsupportedFeatureShop: Boolean,
        isUnsupportedSuiteMap: Boolean,
        isDuplicatedCurrentlyOpenedGame: Boolean,
    ) {
        val failureReasons =
            MessageUtils.makeFailureReasonList(
                isImageBroken,
                isNoGameWindow,
                hasUnsupportedGames,
                isUnsupportedFeatureShop,
                isUnsupportedSuiteMap,
                isDuplicatedCurrentlyOpenedGame
            )

        val data = PlayerDialogStatusRequestData().apply {
            dialogId = dialogInfo.dialogId
            messageShown = false
            this.failureReasons = failureReasons
            this.unsupportedGameCodes = unsupportedGameCodes
        }
        gameService.notifyAboutPlayerDialogStatus(data)
    }

    fun sendMessageHasShown(id: String) {
        ioScopeNonCancelable.launch(EmptyCoroutineContext) {
            catchException {
                val data = PlayerDialogStatusRequestData().apply {
                    dialogId = id
                    messageShown = true
                }
                gameService.notifyAboutPlayerDialogStatus(data)
            }
        }
    }

    // Runs the block and logs any failure instead of propagating it.
    private inline fun catchException(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            // Cancellation is logged with the class two frames up the current thread's stack, and
            // then swallowed like any other error.
            if (e is CancellationException) {
                Logger.error(
                    CancellationException(
                        "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                        e
                    )
                )
            } else {
                Logger.error(e)
            }
        }
    }

    suspend fun skipMessage(dialogString: String): Boolean {
        // Each check is computed up front, so every failure reason is reported together rather
        // than only the first one that applies.
        val dialogInfo: DialogInfo = Gson().fromJson(dialogString, DialogInfo::class.java)
        val isImageBroken =
            isImageBroken(dialogInfo.dialogData?.imageUrl)
        val isNoGameWindow = isNoGameWindow(dialogInfo)
        val unsupportedGameCodes = getUnsupportedGameCodes(dialogInfo)
        val isUnsupportedFeatureShop = isUnsupportedFeatureShop(dialogInfo)
        val isUnsupportedSuiteMap = isUnsupportedSuiteMap(dialogInfo)
        val isDuplicatedCurrentlyOpenedGame = isDuplicatedCurrentlyOpenedGame(dialogInfo)

        // If any check fails, a "not shown" status is sent with all the reasons. The lobby and
        // activity check runs only after that, and skips without sending any status.
        val shouldSkipMessage = when {
            isImageBroken ||
                    isNoGameWindow ||
                    unsupportedGameCodes.isNotEmpty() ||
                    isUnsupportedFeatureShop ||
                    isUnsupportedSuiteMap ||
                    isDuplicatedCurrentlyOpenedGame -> {
                // The status report runs on its own non-cancelable IO scope, so the caller gets
                // its answer without waiting on the network call.
                ioScopeNonCancelable.launch(EmptyCoroutineContext) {
                    catchException {
                        sendErrorMessageHasSkipped(
                            dialogInfo,
                            isImageBroken,
                            isNoGameWindow,
                            unsupportedGameCodes.isNotEmpty(),
                            unsupportedGameCodes.ifEmpty { null },
                            isUnsupportedFeatureShop,
                            isUnsupportedSuiteMap,
                            isDuplicatedCurrentlyOpenedGame
                        )
                    }
                }
                true
            }
            // Lobby messages are never skipped by the activity's own rule. Any other message is
            // skipped only when the current activity is a ServerMessagesListener that asks for it.
            MessageUtils.isLobbyMessage(dialogInfo).not() &&
                    (activity as? ServerMessagesListener)?.shouldSkipMessage() == true -> true
            else -> false
        }

        return shouldSkipMessage
    }

    override fun subscribe() {
        if (!featureEnabled) return
        // The earlier reconnect collector is cancelled first, so repeated calls keep only one
        // collector alive.
        reSubscribeJob.cancelSafely()

        // On every reconnect event the subscription is made again on the UI scope. Errors are
        // logged and end the collection.
        network.reSubscribeEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { subscribeOnMessage() }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScopeNonCancelable)
            .also {
                reSubscribeJob = it
            }
        // Tracked jobs are cleared before the fresh subscribeOnMessage call below.
        jobs.clear()

        subscribeOnMessage()

        // Pending messages are processed on each value of the suspend-state flow, including the
        // current value when collection starts. This collector's job is not kept, so a later
        // subscribe call does not cancel it.
        suspendable.isNotificationSuspendStateFlow
            .onEach { processPendingMessages() }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScopeNonCancelable)
    }
}
