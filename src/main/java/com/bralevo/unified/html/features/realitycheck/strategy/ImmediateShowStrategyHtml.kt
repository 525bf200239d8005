/*
 * Shows a reality-check dialog at once, with no wait on game state, and tells the message manager
 * it is shown.
 */
package com.bralevo.unified.html.features.realitycheck.strategy

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.dialogs.realitycheck.RealityCheckDialogs
import com.bralevo.unified.html.protocols.MessageManager
import com.bralevo.unified.realitycheck.strategy.ImmediateMessageShowStrategy

class ImmediateShowStrategyHtml(activity: FragmentActivity,
                                realityCheckDialogs: RealityCheckDialogs,
                                val messageManager: MessageManager)
    : ImmediateMessageShowStrategy(realityCheckDialogs, activity) {

    override fun process(dialogId: String, message: String, actions: List<String>) {
        // The manager is notified before the dialog is shown, which matches the order in the
        // deferred strategy.
        messageManager.onRealityCheckShown(true)
        showMessage(dialogId, message, actions)
    }
}
