/*
 * Turns a bonus dialog id into a list of game codes and opens the lobby's bonus notification with
 * them. showMessageDetails reads a WaitingMessage from a Bundle and, when it has games, calls
 * requestBonusDetails. That method fetches the codes off the main thread, then shows the dialog
 * from the main scope. requestBonusDetailsGameCodes parses the id, asks UmsService for bonus
 * details and merges the game code lists. The two send methods forward straight to UmsService.
 */
package com.bralevo.middle.bonusdetails

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.casino.gateway.game.messages.BonusDetailResponse
import com.bralevo.middle.Lobby
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.model.message.WaitingMessage
import com.bralevo.unified.messages.IBonusManager
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BonusDetailsManager(
    private val umsService: UmsService,
    private val lobby: Lobby
) : IBonusManager {

    /**
     * Created on first use; nothing in this class cancels it.
     */
    val uiScopeNonCancelable by lazy { MainScope() }

    companion object {
        const val FM_BONUS_DETAIL = "BonusDetailDialog"
        /**
         * This is a regex, so the pipe is escaped. For example, "x|42" splits into ["x", "42"],
         * and REMOTE_ID_POSITION picks "42".
         */
        const val SPLIT_DIALOG_ID = "\\|"
        const val REMOTE_ID_POSITION = 1
    }

    fun requestBonusDetails(dialogId: String?, fragmentManager: FragmentManager) {

        // Only the service call runs on the IO dispatcher. The lobby call after withContext
        // resumes on the main dispatcher of MainScope.
        val context = Dispatchers.IO + Job()
        uiScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                val gameCodes = withContext(context) { requestBonusDetailsGameCodes(dialogId) }

                // The cast relies on requestBonusDetailsGameCodes returning an ArrayList, which
                // every branch of it does, including the empty-data one.
                lobby.showBonusNotificationWithGames(fragmentManager, gameCodes as ArrayList<String>, FM_BONUS_DETAIL)
            } catch (ex: Throwable) {
                // Every failure ends here, including the invalid-id exception, and is only logged,
                // so no dialog appears. Cancellations are rewrapped with a class name read from
                // the current stack.
                val error = when (ex) {
                    is CancellationException -> CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ex)
                    else -> ex
                }
                Logger.e(error)
            }
        }
    }

    override suspend fun requestBonusDetailsGameCodes(id: String?): List<String> {

        if (id.isNullOrBlank()) {
            throw Exception("Invalid bonus remote id")
        }

        val dialogData = id.split(Regex(SPLIT_DIALOG_ID))

        // An id with no pipe gives an empty list without any service call.
        val bonusSpecificInfo = if (dialogData.size > 1) {
            val remoteId = dialogData[REMOTE_ID_POSITION]
            val bonusResponse = umsService.requestBonusDetails(remoteId) as BonusDetailResponse
            val data = bonusResponse.data

            // Codes are appended in fsb, gcb, gsb order, with no de-duplication. Null data yields
            // an empty list.
            data?.let {
                val gamesList = arrayListOf<String>()

                it.fsbBonusSpecificInfo?.gameCodes?.let { fsbList ->
                    if (fsbList.isNotEmpty()) {
                        gamesList.addAll(fsbList)
                    }
                }
                it.gcbBonusSpecificInfo?.gameCodes?.let { gcbList ->
                    if (gcbList.isNotEmpty()) {
                        gamesList.addAll(gcbList)
                    }
                }
                it.gsbBonusSpecificInfo?.gameCodes?.let { gsbList ->
                    if (gsbList.isNotEmpty()) {
                        gamesList.addAll(gsbList)
                    }
                }
                gamesList
            } ?: arrayListOf()

        } else {
            arrayListOf()
        }

        return bonusSpecificInfo
    }

    override fun sendAcceptPendingLimitsSubmitDialog(action: String) {
        umsService.sendAcceptPendingLimitsSubmitDialog(action)
    }

    override fun sendBonusMessageResponse(dialogId: String, userInput: String) {
        umsService.sendBonusMessageResponse(dialogId, userInput)
    }

    override fun showMessageDetails(bundle: Bundle?, fragmentManager: FragmentManager) {
        val message: WaitingMessage? = if (bundle != null && bundle.containsKey("waitingMessage")) {
            // From TIRAMISU on, the typed getParcelable overload is used; older versions fall back
            // to the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("waitingMessage", WaitingMessage::class.java)
            } else {
                bundle.getParcelable("waitingMessage")
            }
        } else {
            null
        }

        message?.let {
            // A missing message, or one without games, does nothing.
            if (it.withGames) {
                requestBonusDetails(it.id, fragmentManager)
            }
        }
    }
}
