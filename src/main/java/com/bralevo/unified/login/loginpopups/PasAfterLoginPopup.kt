/*
 * Turns non-empty login messages from the UMS service into popup requests and shows them as a
 * message dialog. subscribe collects umsService.pasLoginMessagesFlow on the IO scope and emits
 * this popup paired with the message data on showPopupEvent. A consumer then passes that data to
 * showDialog and later calls hideDialog. unSubscribe stops the collection through the same scope.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.newIoScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PasAfterLoginPopup(override val priority: Int, private val commonDialogs: CommonDialogs, private val umsService: UmsService) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_PAS_LOGIN_MESSAGE

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the event, and
     * an event emitted with no subscriber is dropped.
     */
    override val showPopupEvent = MutableSharedFlow<Pair<ILoginPopup, DialogData>>()
    private var scope: CoroutineScope = newIoScope

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.PAS_MESSAGE_DIALOG_TAG)
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Data of any other DialogData type is ignored, so no dialog appears.
        if (dialogData is DialogData.PasLoginMessage) {
            commonDialogs.showPasMessageDialog(fragmentManager, dialogData.message)
        }
    }

    override fun onButtonClick(buttonId: Int, args: Bundle?) {}

    override fun subscribe() {
        umsService.pasLoginMessagesFlow.map { msg ->
            val message = msg.message
            // Null or empty messages produce no event.
            if (!message.isNullOrEmpty()) {
                showPopupEvent.emit(Pair(this, DialogData.PasLoginMessage(message)))
            }
        }
            .flowOn(Dispatchers.IO)
            .onEach { }
            .onCompletion { }
            // Errors are swallowed so the subscription ends quietly
            .catch { }
            .launchIn(scope)
    }

    override fun unSubscribe() {
        scope.cancelChildren()
    }

}
