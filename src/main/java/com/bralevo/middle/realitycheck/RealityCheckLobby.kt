/*
 * Connects server reality-check events to the lobby's reality-check dialogs. activate collects
 * three network event streams and the user state flow in uiScope: the two reality-check responses
 * queue a dialog through handleEvent, a dialog error hides the shown dialog, and a logged-out
 * state hides all dialogs. deactivate clears the active flag and can cancel those collectors. A
 * button click sends a request built from the dialog and button ids, and the stop-gaming button
 * also logs the user out.
 */
package com.bralevo.middle.realitycheck

import androidx.fragment.app.FragmentActivity
import com.bralevo.casino.gateway.game.messages.DialogMessageErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingErrorResponse
import com.bralevo.casino.gateway.game.messages.UKRealityCheckResponsibleGamingResponse
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogConfiguration
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.realitycheck.RealityCheck
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.newUiScope
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RealityCheckLobby(
  private val middleLayer: MiddleLayer,
  lobby: Lobby
) : RealityCheck() {

  /**
   * activate and deactivate cancel only this scope's children, so the same scope is reused for
   * every activation.
   */
  private var uiScope: CoroutineScope = newUiScope

  val network = middleLayer.network

  /**
   * Resolved on first use, from the network taken from middleLayer at construction.
   */
  private val networkManager by lazy { network.networkManager }

  private val realityCheckDialogs = lobby.realityCheckDialogs

  override fun activate(activity: FragmentActivity) {
    super.activate(activity)

    // Cancels collectors from an earlier activation, so calling activate again does not leave a
    // second set of handlers running.
    uiScope.cancelChildren()

    networkManager.registerEventHandler(UKRealityCheckResponsibleGamingResponse::class.java)
      .flowOn(Dispatchers.IO)
      .onEach { event ->
        val data = event.data
        // A missing action list is passed as empty, so the dialog configuration always gets a
        // list.
        handleEvent(activity, data.dialogId, data.message, data.actions ?: emptyList())
      }
      .onCompletion { /*todo restart the job, log error*/ }
      .catch { Logger.error(it) }
      .launchIn(uiScope)

    networkManager.registerEventHandler(UKRealityCheckResponsibleGamingErrorResponse::class.java)
      .flowOn(Dispatchers.IO)
      .onEach { event ->
        val data = event.data
        handleEvent(activity, data.dialogId, data.message, data.actions ?: emptyList())
      }
      .onCompletion { /*todo restart the job, log error*/ }
      .catch { Logger.error(it) }
      .launchIn(uiScope)

    // A dialog message error closes the currently shown reality check dialog
    networkManager.registerEventHandler(DialogMessageErrorResponse::class.java)
      .flowOn(Dispatchers.IO)
      .onEach { realityCheckDialogs.hideDialog(activity) }
      .onCompletion { /*todo restart the job, log error*/ }
      .catch { Logger.error(it) }
      .launchIn(uiScope)

    // Hide all reality check dialogs once the user is no longer logged in
    middleLayer.userService.userStateFlow
      .filterNot { it.isLoggedIn }
      .flowOn(Dispatchers.IO)
      .onEach {
        // Runs for each emitted logged-out state, so repeated logged-out emissions hide the
        // dialogs again.
        realityCheckDialogs.hideAllDialogs(activity)
      }
      .onCompletion { /*todo restart the job, log error*/ }
      .catch { Logger.error(it) }
      .launchIn(uiScope)
  }

  /**
   * With cancelJobs false the collectors keep running, and only the active flag changes here.
   */
  override fun deactivate(cancelJobs: Boolean) {
    isActive = false
    if (cancelJobs) {
      uiScope.cancelChildren()
    }
  }

  fun handleEvent(activity: FragmentActivity, dialogId: String, message: String, actions: List<String>) {
    // While the blocker flag is set, the event is dropped rather than deferred, and no dialog is
    // queued for it.
    if (ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked) {
      return
    }
    // The dialog is queued as a lambda, so it is shown only when the queue runs it, not at this
    // point.
    realityCheckMessagesQueue.offer {
      realityCheckDialogs.showRealityCheckDialog(activity, RealityCheckDialogConfiguration(dialogId, message, actions))
    }
    processQueue()
  }

  override fun realityCheckDialogButtonClicked(dialogId: String, buttonId: String) {
    val message = createRequest(dialogId, buttonId)

    // The reply goes out on a non-cancelable IO scope, so it is not tied to uiScope and is not
    // stopped by deactivate; failures are only logged.
    ioScopeNonCancelable.launch {
      try {
        middleLayer.network.networkManager.sendMessage(message)
      } catch (e: Throwable) {
        if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        Logger.error(e)
      }
    }

    // The reply is sent for every button, but only the stopgaming id also starts a logout.
    if (buttonId == "stopgaming") {
      uiScopeNonCancelable.launch {
        try {
          // Logout runs on IO under a new Job, so it is not a child of the launching coroutine's
          // job.
          withContext(Dispatchers.IO + Job()) {
            middleLayer.userService.logout()
          }
        } catch (e: Throwable) {
          if (e is CancellationException) CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
          Logger.error(e)
        }
      }
    }

  }
}
